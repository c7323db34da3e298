/*
 * Registers one shapeless chestplate-plus-elytra recipe per chestplate material on enable, hands
 * the collected keys to the listener and unlocks them for players already online. On disable each
 * registered recipe is removed and the key set cleared, so a re-enable starts fresh.
 */
package at.solmerel.armoredelytra;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class ArmoredElytraPlugin extends JavaPlugin {

    /**
     * Must be fully filled by registerRecipes before the listener copies it.
     */
    private final Set<NamespacedKey> recipeKeys = new HashSet<>();

    @Override
    public void onEnable() {
        ArmoredElytraItems items = new ArmoredElytraItems(new NamespacedKey(this, "armored_elytra"));
        registerRecipes(items);
        Bukkit.getPluginManager().registerEvents(new ArmoredElytraListener(items, recipeKeys), this);
        Bukkit.getOnlinePlayers().forEach(player -> player.discoverRecipes(recipeKeys));
        getLogger().info("Registered " + recipeKeys.size() + " armored elytra recipes.");
    }

    @Override
    public void onDisable() {
        recipeKeys.forEach(Bukkit::removeRecipe);
        recipeKeys.clear();
    }

    private void registerRecipes(ArmoredElytraItems items) {
        for (Material type : Material.values()) {
            if (ArmoredElytraItems.isChestplate(type)) {
                // Reuses the material's key path under the plugin namespace.
                NamespacedKey key = new NamespacedKey(this, type.getKey().getKey());
                ItemStack preview = new ItemStack(type);
                // This preview is only what the recipe book shows; the real output comes from
                // combine in the listener.
                items.applyArmoredProperties(preview);
                ShapelessRecipe recipe = new ShapelessRecipe(key, preview);
                recipe.addIngredient(type);
                recipe.addIngredient(Material.ELYTRA);
                // addRecipe returning false means the key is taken, which aborts enabling.
                if (!Bukkit.addRecipe(recipe)) {
                    throw new IllegalStateException("Duplicate recipe: " + key);
                }
                recipeKeys.add(key);
            }
        }
    }
}
