// Bukkit API stand-in: enchantments by name.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL;

    public String getName() { return name(); }

    public static Enchantment getByName(String name) {
        for (Enchantment e : values()) if (e.name().equals(name)) return e;
        return null;
    }
}
