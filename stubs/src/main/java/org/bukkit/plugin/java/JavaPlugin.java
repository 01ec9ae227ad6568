// Bukkit API stand-in: a plugin's config.yml, data folder, resources and commands.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    public void init(Server server, File dataFolder) { this.server = server; this.dataFolder = dataFolder; }
    public void onEnable() { }
    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }
    public InputStream getResource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
    public Command getCommand(String name) { return server.getCommand(name); }

    public FileConfiguration getConfig() {
        // Only the data folder's file is read; Bukkit also takes defaults from the config.yml
        // bundled in the jar.
        if (config == null) config = FileConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
