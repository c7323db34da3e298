// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.*;

public class CraftItemEvent extends InventoryEvent {
    public CraftItemEvent(Inventory inventory, Recipe recipe) { super(inventory, recipe); }
    /**
     * Sets the result here; Bukkit sets the clicked slot.
     */
    public void setCurrentItem(ItemStack item) { setResult(item); }
}
