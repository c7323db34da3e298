// Stands in for the Paper server's API.
package org.bukkit.block;

public interface BlockState {}
