// Stand-in for the Paper API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.*;

public class CrafterCraftEvent extends InventoryEvent {
    private final Block block;
    public CrafterCraftEvent(Block block, Recipe recipe, ItemStack result) {
        // The result is kept in a new empty inventory, not the crafter's.
        super(new Inventory(), recipe);
        this.block = block;
        setResult(result);
    }
    public Block getBlock() { return block; }
}
