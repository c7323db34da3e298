// Stand-in for the Paper API.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private ItemStack result;
    public Inventory(ItemStack... items) { this.items = items; }
    /**
     * Same array as the contents; Bukkit's contents also hold the result.
     */
    public ItemStack[] getMatrix() { return items; }
    public ItemStack[] getContents() { return items; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public ItemStack getResult() { return result; }
    public void setResult(ItemStack result) { this.result = result; }
}
