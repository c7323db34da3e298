// Stands in for the Paper server's API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class CrafterCraftEvent extends Event {
    private final Block block;
    private final Recipe recipe;
    private ItemStack result;
    public CrafterCraftEvent(Block block, Recipe recipe, ItemStack result) {
        this.block = block;
        this.recipe = recipe;
        this.result = result;
    }
    public Block getBlock() { return block; }
    public Recipe getRecipe() { return recipe; }
    public ItemStack getResult() { return result; }
    public void setResult(ItemStack result) { this.result = result; }
}
