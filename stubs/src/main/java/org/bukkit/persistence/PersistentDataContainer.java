// Stand-in for the Paper API.
package org.bukkit.persistence;

import java.util.Map;
import org.bukkit.NamespacedKey;

public record PersistentDataContainer(Map<NamespacedKey, Object> values) {
    public boolean has(NamespacedKey key, PersistentDataType type) { return type.complexType().isInstance(values.get(key)); }
    /**
     * Ignores type; Paper converts through it.
     */
    public void set(NamespacedKey key, PersistentDataType type, Object value) { values.put(key, value); }
}
