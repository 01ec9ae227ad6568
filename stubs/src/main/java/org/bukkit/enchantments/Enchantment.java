// Bukkit API stand-in: a few enchantments by name.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL, DURABILITY, ARROW_DAMAGE;

    public String getName() {
        return name();
    }

    public static Enchantment getByName(String name) {
        for (Enchantment e : values()) if (e.name().equals(name)) return e;
        return null;
    }
}
