// Stand-in for the Paper API.
package org.bukkit.inventory.meta;

public class Damageable extends ItemMeta {
    private int damage;
    private Integer maxDamage;
    public int getDamage() { return damage; }
    public void setDamage(int damage) { this.damage = damage; }
    public boolean hasMaxDamage() { return maxDamage != null; }
    /**
     * An unset value throws NullPointerException here; Bukkit throws IllegalStateException.
     */
    public int getMaxDamage() { return maxDamage; }
    public void setMaxDamage(Integer maxDamage) { this.maxDamage = maxDamage; }
}
