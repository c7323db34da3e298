// Stand-in for the Paper API.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();
    private static final List<Player> players = new ArrayList<>();
    private static final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();
    public static PluginManager getPluginManager() { return pluginManager; }
    public static Collection<Player> getOnlinePlayers() { return players; }
    public static boolean addRecipe(Recipe recipe) { return recipes.putIfAbsent(((Keyed) recipe).getKey(), recipe) == null; }
    public static boolean removeRecipe(NamespacedKey key) { return recipes.remove(key) != null; }
    /**
     * Only shapeless recipes match here, by sorted material types alone; Bukkit also matches
     * shaped recipes.
     */
    public static Recipe getCraftingRecipe(ItemStack[] matrix) {
        List<Material> grid = Arrays.stream(matrix).filter(i -> i != null && !i.getType().isAir()).map(ItemStack::getType).sorted().toList();
        return recipes.values().stream().filter(r -> r instanceof ShapelessRecipe s
                && s.getIngredients().stream().sorted().toList().equals(grid)).findFirst().orElse(null);
    }
}
