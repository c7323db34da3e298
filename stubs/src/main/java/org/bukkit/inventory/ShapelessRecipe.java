// Stand-in for the Paper API.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.*;

public class ShapelessRecipe implements Recipe, Keyed {
    private final NamespacedKey key;
    private final ItemStack result;
    private final List<Material> ingredients = new ArrayList<>();
    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }
    /**
     * No nine-ingredient limit here, unlike Bukkit.
     */
    public ShapelessRecipe addIngredient(Material ingredient) {
        ingredients.add(ingredient);
        return this;
    }
    public NamespacedKey getKey() { return key; }
    public ItemStack getResult() { return result; }
    public List<Material> getIngredients() { return ingredients; }
}
