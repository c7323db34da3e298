// Stands in for the Paper server's API.
package org.bukkit.block;

public interface Block { BlockState getState(); }
