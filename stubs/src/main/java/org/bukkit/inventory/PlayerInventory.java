// Bukkit API stand-in: 36 slots and four armour slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory extends Inventory {
    private ItemStack helmet, chestplate, leggings, boots;

    public PlayerInventory() { super(36, "Inventory"); }
    public ItemStack getHelmet() { return helmet; }
    public void setHelmet(ItemStack item) { helmet = orEmpty(item); }
    public ItemStack getChestplate() { return chestplate; }
    public void setChestplate(ItemStack item) { chestplate = orEmpty(item); }
    public ItemStack getLeggings() { return leggings; }
    public void setLeggings(ItemStack item) { leggings = orEmpty(item); }
    public ItemStack getBoots() { return boots; }
    public void setBoots(ItemStack item) { boots = orEmpty(item); }

    public void clear() {
        Arrays.fill(items, null);
        helmet = chestplate = leggings = boots = null;
    }

    /**
     * Unlike Bukkit, it never merges with a like stack and returns no leftovers when full.
     */
    public void addItem(ItemStack item) {
        int slot = Arrays.asList(items).indexOf(null);
        if (slot >= 0) items[slot] = orEmpty(item);
    }

    public String toString() {
        return super.toString() + "\nhelmet: " + helmet + "\nchestplate: " + chestplate + "\nleggings: " + leggings + "\nboots: " + boots;
    }
}
