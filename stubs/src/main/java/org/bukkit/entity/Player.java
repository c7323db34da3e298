// Stand-in for the Paper API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.NamespacedKey;

public class Player {
    private final Set<NamespacedKey> discovered = new HashSet<>();
    /**
     * Returns nothing, unlike Bukkit, which returns how many keys were new.
     */
    public void discoverRecipes(Collection<NamespacedKey> keys) { discovered.addAll(keys); }
    public Set<NamespacedKey> getDiscoveredRecipes() { return discovered; }
}
