// Stands in for the Paper server's API.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public enum Enchantment {
    PROTECTION, BLAST_PROTECTION, MENDING, UNBREAKING, SHARPNESS;
    public boolean canEnchantItem(ItemStack item) {
        String type = item.getType().name();
        return switch (this) {
            case MENDING, UNBREAKING -> true;
            case SHARPNESS -> type.endsWith("_SWORD");
            default -> type.endsWith("_CHESTPLATE");
        };
    }
    public boolean conflictsWith(Enchantment other) {
        return this != other && name().endsWith("PROTECTION") && other.name().endsWith("PROTECTION");
    }
}
