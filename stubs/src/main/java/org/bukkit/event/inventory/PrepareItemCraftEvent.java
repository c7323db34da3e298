// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.*;

public class PrepareItemCraftEvent extends InventoryEvent {
    public PrepareItemCraftEvent(Inventory inventory, Recipe recipe) { super(inventory, recipe); }
}
