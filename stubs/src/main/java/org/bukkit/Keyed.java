// Stands in for the Paper server's API.
package org.bukkit;

public interface Keyed { NamespacedKey getKey(); }
