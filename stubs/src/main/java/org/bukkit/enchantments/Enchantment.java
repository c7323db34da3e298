// Stand-in for the Paper API.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public enum Enchantment {
    PROTECTION, BLAST_PROTECTION, MENDING, UNBREAKING, SHARPNESS;
    public boolean canEnchantItem(ItemStack item) {
        return this == MENDING || this == UNBREAKING || this != SHARPNESS && item.getType().name().endsWith("_CHESTPLATE");
    }
    /**
     * Only protection kinds conflict here, unlike Bukkit's fuller table.
     */
    public boolean conflictsWith(Enchantment other) {
        return this != other && name().endsWith("PROTECTION") && other.name().endsWith("PROTECTION");
    }
}
