// Stands in for the Paper server's API.
package org.bukkit.persistence;

public record PersistentDataType(Class<?> complexType) {
    public static final PersistentDataType BYTE = new PersistentDataType(Byte.class);
}
