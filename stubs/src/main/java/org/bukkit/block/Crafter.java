// Stand-in for the Paper API.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Crafter extends BlockState { Inventory getInventory(); }
