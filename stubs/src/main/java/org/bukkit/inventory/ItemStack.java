// Bukkit API stand-in: a stack of one material.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private short durability;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
    public boolean hasItemMeta() { return meta.hasDisplayName() || meta.hasLore() || meta.hasEnchants(); }
    /**
     * Returns the stack's own meta, so edits apply at once; Bukkit hands out a copy that only
     * setItemMeta stores.
     */
    public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta == null ? new ItemMeta() : meta; }
    public Map<Enchantment, Integer> getEnchantments() { return meta.getEnchants(); }

    public String toString() {
        return type + " x" + amount + (durability == 0 ? "" : " durability " + durability) + meta;
    }
}
