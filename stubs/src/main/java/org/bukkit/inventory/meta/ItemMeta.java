// Stand-in for the Paper API.
package org.bukkit.inventory.meta;

import java.util.*;
import net.kyori.adventure.text.Component;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Cloneable {
    private boolean glider;
    private List<Component> lore;
    private Map<Enchantment, Integer> enchants = new HashMap<>();
    private PersistentDataContainer data = new PersistentDataContainer(new HashMap<>());
    public boolean isGlider() { return glider; }
    public void setGlider(boolean glider) { this.glider = glider; }
    public List<Component> lore() { return lore; }
    public void lore(List<Component> lore) { this.lore = lore; }
    public PersistentDataContainer getPersistentDataContainer() { return data; }
    /**
     * Live map here; Bukkit returns an immutable copy.
     */
    public Map<Enchantment, Integer> getEnchants() { return enchants; }
    public boolean hasEnchant(Enchantment enchant) { return enchants.containsKey(enchant); }
    public int getEnchantLevel(Enchantment enchant) { return enchants.getOrDefault(enchant, 0); }
    public boolean hasConflictingEnchant(Enchantment enchant) { return enchants.keySet().stream().anyMatch(enchant::conflictsWith); }
    /**
     * The flag is ignored and nothing is returned; Bukkit enforces level limits when the flag is
     * false.
     */
    public void addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) { enchants.put(enchant, level); }
    @Override public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new HashMap<>(enchants);
            copy.data = new PersistentDataContainer(new HashMap<>(data.values()));
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
