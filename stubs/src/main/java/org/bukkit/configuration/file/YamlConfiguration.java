// Bukkit API stand-in: YAML is the one format, so FileConfiguration loads it.
package org.bukkit.configuration.file;

public abstract class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration() { super(null); }
}
