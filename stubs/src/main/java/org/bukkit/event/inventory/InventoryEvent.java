// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.*;

/**
 * Unlike Bukkit's, this holds the recipe and result for every subtype.
 */
public class InventoryEvent extends Event {
    private final Inventory inventory;
    private final Recipe recipe;
    public InventoryEvent(Inventory inventory, Recipe recipe) {
        this.inventory = inventory;
        this.recipe = recipe;
    }
    public Inventory getInventory() { return inventory; }
    public Recipe getRecipe() { return recipe; }
    public ItemStack getResult() { return inventory.getResult(); }
    public void setResult(ItemStack result) { inventory.setResult(result); }
}
