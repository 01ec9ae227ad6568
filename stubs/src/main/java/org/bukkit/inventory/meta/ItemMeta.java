// Bukkit API stand-in: display name, lore and enchantments of an item.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private String name;
    private List<String> lore;
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public boolean hasDisplayName() { return name != null; }
    public String getDisplayName() { return name; }
    public void setDisplayName(String name) { this.name = name; }
    public boolean hasLore() { return lore != null; }
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public boolean hasEnchants() { return !enchants.isEmpty(); }
    public Map<Enchantment, Integer> getEnchants() { return enchants; }
    /**
     * Any level is stored whatever ignoreLevelLimit says; Bukkit checks the limit when it is
     * false.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelLimit) { enchants.put(enchantment, level); }

    public String toString() {
        return (name == null ? "" : " name " + name) + (lore == null ? "" : " lore " + lore) + (enchants.isEmpty() ? "" : " enchantments " + enchants);
    }
}
