// Bukkit API stand-in: its loadConfiguration methods are FileConfiguration's, as YAML is the one format here.
package org.bukkit.configuration.file;

public abstract class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration() { super(null); }
}
