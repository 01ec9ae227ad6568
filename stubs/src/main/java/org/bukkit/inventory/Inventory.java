// Bukkit API stand-in: a titled window of slots; AIR is an empty slot.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Bukkit's Inventory is an interface; this class stores its own slot array.
 */
public class Inventory {
    private final String name;
    protected final ItemStack[] items;

    public Inventory(int size, String name) { this.name = name; items = new ItemStack[size]; }
    static ItemStack orEmpty(ItemStack item) { return item == null || item.getType() == Material.AIR ? null : item; }
    public String getName() { return name; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = orEmpty(item); }

    public String toString() {
        StringBuilder text = new StringBuilder(name);
        for (int i = 0; i < items.length; i++) if (items[i] != null) text.append("\n").append(i).append(": ").append(items[i]);
        return text.toString();
    }
}
