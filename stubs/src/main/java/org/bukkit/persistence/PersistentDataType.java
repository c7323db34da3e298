// Stand-in for the Paper API.
package org.bukkit.persistence;

public record PersistentDataType(Class<?> complexType) {
    public static final PersistentDataType BYTE = new PersistentDataType(Byte.class);
}
