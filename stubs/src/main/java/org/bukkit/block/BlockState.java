// Stand-in for the Paper API.
package org.bukkit.block;

public interface BlockState {}
