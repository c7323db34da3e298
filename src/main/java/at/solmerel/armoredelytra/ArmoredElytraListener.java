/*
 * Hooks the armored elytra rules into crafting grids, crafter blocks, anvils and grindstones, and
 * unlocks the recipes for joining players. For the plugin's own recipes the result is recomputed
 * from the actual grid via combine, because the registered recipe only matches ingredient types.
 * For other recipes, an armored item in the grid blanks or cancels the craft. Anvils and
 * grindstones re-mark results built from a lone armored piece, and give nothing when an armored
 * piece is the second anvil input or is paired with another grindstone item.
 */
package at.solmerel.armoredelytra;

import java.util.Set;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Crafter;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.CrafterCraftEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.inventory.PrepareGrindstoneEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public final class ArmoredElytraListener implements Listener {

    private final ArmoredElytraItems items;
    /**
     * Copied once into an immutable set, so the plugin clearing its own set on disable does not
     * affect this one.
     */
    private final Set<NamespacedKey> recipeKeys;

    ArmoredElytraListener(ArmoredElytraItems items, Set<NamespacedKey> recipeKeys) {
        this.items = items;
        this.recipeKeys = Set.copyOf(recipeKeys);
    }

    /**
     * A null recipe (no match in the grid) fails the instanceof test and so counts as foreign.
     */
    private boolean isPluginRecipe(Recipe recipe) {
        return recipe instanceof Keyed keyed && recipeKeys.contains(keyed.getKey());
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        event.getPlayer().discoverRecipes(recipeKeys);
    }

    /**
     * HIGHEST priority lets this decision override results set by lower-priority listeners.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPrepare(PrepareItemCraftEvent event) {
        if (isPluginRecipe(event.getRecipe())) {
            // A null from combine clears the preview for invalid grids such as stacked or damaged
            // ingredients.
            event.getInventory().setResult(items.combine(event.getInventory().getMatrix()));
        } else if (items.containsArmoredItem(event.getInventory().getMatrix())) {
            // No other recipe may consume or use an armored piece.
            event.getInventory().setResult(null);
        }
    }

    /**
     * Recomputes at take time instead of trusting the preview, and a failed combine both cancels
     * and clears the result slot.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onCraft(CraftItemEvent event) {
        if (isPluginRecipe(event.getRecipe())) {
            ItemStack result = items.combine(event.getInventory().getMatrix());
            if (result == null) {
                event.setCancelled(true);
                event.getInventory().setResult(null);
            } else {
                // Replaces the stack the player receives with the freshly combined one.
                event.setCurrentItem(result);
            }
        } else if (items.containsArmoredItem(event.getInventory().getMatrix())) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onCrafter(CrafterCraftEvent event) {
        // If the block state is no longer a crafter, nothing is checked.
        if (!(event.getBlock().getState() instanceof Crafter crafter)) {
            return;
        }
        ItemStack[] matrix = crafter.getInventory().getContents();
        if (isPluginRecipe(event.getRecipe())) {
            ItemStack result = items.combine(matrix);
            if (result == null) {
                event.setCancelled(true);
            } else {
                event.setResult(result);
            }
        } else if (items.containsArmoredItem(matrix)) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onAnvil(PrepareAnvilEvent event) {
        ItemStack first = event.getInventory().getItem(0);
        ItemStack second = event.getInventory().getItem(1);
        // An armored item in the second slot never yields a result.
        if (items.isArmored(second)) {
            event.setResult(null);
        } else if (items.isArmored(first) && event.getResult() != null) {
            ItemStack result = event.getResult().clone();
            items.applyArmoredProperties(result);
            event.setResult(result);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onGrindstone(PrepareGrindstoneEvent event) {
        ItemStack first = event.getInventory().getItem(0);
        ItemStack second = event.getInventory().getItem(1);
        if (items.isArmored(first) || items.isArmored(second)) {
            // One empty slot means the grindstone works on the armored item alone, so its result
            // is re-marked; a null result is left as is.
            if ((first == null || first.getType().isAir()) || (second == null || second.getType().isAir())) {
                if (event.getResult() != null) {
                    ItemStack result = event.getResult().clone();
                    items.applyArmoredProperties(result);
                    event.setResult(result);
                }
            } else {
                // Combining an armored piece with another item in the grindstone is not allowed.
                event.setResult(null);
            }
        }
    }
}
