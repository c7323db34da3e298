/*
 * Builds and recognizes armored elytra, which are chestplates tagged with a byte marker in their
 * persistent data, turned into gliders and given an aqua lore label. combine accepts a grid
 * holding exactly one unarmored chestplate and one unarmored elytra, each with amount 1. It merges
 * their damage through MergeRules, copies the elytra's enchantments onto a clone of the
 * chestplate, then calls applyArmoredProperties. isArmored and containsArmoredItem only look for
 * the marker, so other code can block or preserve it.
 */
package at.solmerel.armoredelytra;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

final class ArmoredElytraItems {

    /**
     * Italic is switched off explicitly, and this exact Component is also what the duplicate check
     * in applyArmoredProperties compares against.
     */
    private static final Component LABEL = Component.text("Armored Elytra", NamedTextColor.AQUA)
            .decoration(TextDecoration.ITALIC, false);
    /**
     * Only the presence of a BYTE entry under this key is checked, never its value.
     */
    private final NamespacedKey marker;

    ArmoredElytraItems(NamespacedKey marker) {
        this.marker = marker;
    }

    static boolean isChestplate(Material type) {
        // Matches by material name, so any non-legacy item type ending in _CHESTPLATE counts.
        return !type.name().startsWith("LEGACY_") && type.name().endsWith("_CHESTPLATE") && type.isItem();
    }

    boolean isArmored(ItemStack item) {
        return item != null
                && !item.getType().isAir()
                && item.hasItemMeta()
                && item.getItemMeta().getPersistentDataContainer().has(marker, PersistentDataType.BYTE);
    }

    /**
     * Null and air slots are filtered by isArmored, so a sparse grid is fine.
     */
    boolean containsArmoredItem(ItemStack[] matrix) {
        for (ItemStack item : matrix) {
            if (isArmored(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mutates the stack in place and is safe to repeat: the label is added only when missing, so
     * re-marking an already armored item keeps a single label.
     */
    void applyArmoredProperties(ItemStack result) {
        ItemMeta meta = result.getItemMeta();
        meta.setGlider(true);
        meta.getPersistentDataContainer().set(marker, PersistentDataType.BYTE, (byte) 1);
        List<Component> existingLore = meta.lore();
        // A null lore starts an empty list, and existing lore is copied before the label is
        // appended.
        List<Component> lore = existingLore == null ? new ArrayList<>() : new ArrayList<>(existingLore);
        if (!lore.contains(LABEL)) {
            lore.add(LABEL);
        }
        meta.lore(lore);
        result.setItemMeta(meta);
    }

    /**
     * Returns null for any grid that is not a valid pair, and the listener turns that null into an
     * empty or cancelled result.
     */
    ItemStack combine(ItemStack[] matrix) {
        ItemStack chest = null;
        ItemStack wings = null;
        for (ItemStack item : matrix) {
            if (item == null || item.getType().isAir()) {
                continue;
            }
            if (item.getAmount() != 1 || isArmored(item)) {
                return null;
            }
            // A second chestplate or second elytra falls through to the else branch and rejects
            // the grid.
            if (isChestplate(item.getType()) && chest == null) {
                chest = item;
            } else if (item.getType() == Material.ELYTRA && wings == null) {
                wings = item;
            } else {
                return null;
            }
        }
        if (chest == null || wings == null || chest.getItemMeta().isGlider()) {
            return null;
        }
        if (!(chest.getItemMeta() instanceof Damageable chestMeta)
                || !(wings.getItemMeta() instanceof Damageable wingMeta)) {
            return null;
        }

        ItemStack result = chest.clone();
        Damageable output = (Damageable) result.getItemMeta();
        // A max damage set on the meta wins over the material's default durability.
        int chestMax = chestMeta.hasMaxDamage() ? chestMeta.getMaxDamage() : chest.getType().getMaxDurability();
        int wingMax = wingMeta.hasMaxDamage() ? wingMeta.getMaxDamage() : wings.getType().getMaxDurability();
        // MergeRules throws for near-broken inputs or a too-damaged result, and either case means
        // no output.
        try {
            output.setDamage(MergeRules.damage(chestMeta.getDamage(), chestMax, wingMeta.getDamage(), wingMax));
        } catch (IllegalArgumentException invalid) {
            return null;
        }
        // An elytra enchantment that can't go on the chestplate, or that conflicts with one the
        // chestplate lacks, is skipped only if the chestplate already has it at an equal or higher
        // level; otherwise the merge fails rather than lose it.
        for (Map.Entry<Enchantment, Integer> entry : wingMeta.getEnchants().entrySet()) {
            Enchantment enchant = entry.getKey();
            if (!enchant.canEnchantItem(result)
                    || (!output.hasEnchant(enchant) && output.hasConflictingEnchant(enchant))) {
                if (output.getEnchantLevel(enchant) < entry.getValue()) {
                    return null;
                }
                continue;
            }
            // Keeps the higher level, and the true flag allows levels beyond the normal maximum.
            output.addEnchant(enchant, Math.max(output.getEnchantLevel(enchant), entry.getValue()), true);
        }
        result.setItemMeta(output);
        // Must follow setItemMeta(output), because it rereads the meta; done earlier, the later
        // setItemMeta would wipe the marker and label.
        applyArmoredProperties(result);
        return result;
    }
}
