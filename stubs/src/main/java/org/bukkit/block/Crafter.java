// Stands in for the Paper server's API.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Crafter extends BlockState { Inventory getInventory(); }
