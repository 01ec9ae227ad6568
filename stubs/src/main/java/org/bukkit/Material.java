// Bukkit API stand-in: a few common items with their numeric ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), CHEST(54), BOW(261), ARROW(262), IRON_SWORD(267), IRON_HELMET(306), GOLDEN_APPLE(322);

    private final int id;

    Material(int id) { this.id = id; }

    public static Material getMaterial(String name) {
        for (Material m : values()) if (m.name().equals(name)) return m;
        return null;
    }

    public static Material getMaterial(int id) {
        for (Material m : values()) if (m.id == id) return m;
        return null;
    }

    public static Material matchMaterial(String name) {
        // Bukkit also turns spaces into underscores; this stub only upper-cases the name.
        return name.matches("\\d{1,9}") ? getMaterial(Integer.parseInt(name)) : getMaterial(name.toUpperCase());
    }
}
