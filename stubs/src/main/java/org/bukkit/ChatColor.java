// Bukkit API stand-in: the colours the plugin uses, as § codes.
package org.bukkit;

public enum ChatColor {
    /**
     * Only these five of Bukkit's colour and format codes exist in this stub.
     */
    BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), BOLD('l');

    private final char code;

    ChatColor(char code) { this.code = code; }
    public String toString() { return "\u00a7" + code; }

    public static String translateAlternateColorCodes(char alt, String text) {
        return text.replaceAll("\\Q" + alt + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }
}
