// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class PrepareGrindstoneEvent extends InventoryEvent {
    public PrepareGrindstoneEvent(Inventory inventory) { super(inventory, null); }
}
