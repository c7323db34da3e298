// Stand-in for the Paper API.
package org.bukkit;

import java.util.Locale;

public enum Material implements Keyed {
    AIR(0), LEATHER_CHESTPLATE(80), CHAINMAIL_CHESTPLATE(240), IRON_CHESTPLATE(240), GOLDEN_CHESTPLATE(112),
    DIAMOND_CHESTPLATE(528), NETHERITE_CHESTPLATE(592), ELYTRA(432), LEGACY_IRON_CHESTPLATE(240), DIAMOND(0), STICK(0);
    private final short maxDurability;
    Material(int maxDurability) { this.maxDurability = (short) maxDurability; }
    public boolean isAir() { return this == AIR; }
    public boolean isItem() { return !isAir(); }
    public short getMaxDurability() { return maxDurability; }
    /**
     * Legacy constants get a key here too; Bukkit rejects them.
     */
    public NamespacedKey getKey() { return new NamespacedKey("minecraft", name().toLowerCase(Locale.ROOT)); }
}
