// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class PrepareAnvilEvent extends InventoryEvent {
    public PrepareAnvilEvent(Inventory inventory) { super(inventory, null); }
}
