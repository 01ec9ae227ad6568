/*
 * Plugin entry point that loads the kit data from Kits.yml in the data folder and shares it
 * through static fields. On enable it adds the setAsOnlyItems default to config.yml, loads and
 * saves the kit file, registers a KCommands executor for each kit command and the menu listener,
 * rebuilds the menu from the stored kit names, and sets a shared permission message for each
 * command in plugin.yml.
 */
package io.github.Zendazo.GUIKits;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    static File kitsFile;
    static FileConfiguration kits;

    /**
     * Any exception during saving is printed and swallowed, so the calling code carries on.
     */
    public static void saveKits(){
        try {
            kits.save(kitsFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onEnable() {
        FileConfiguration config = getConfig();
        config.addDefault("GKits.setAsOnlyItems",false);
        config.options().copyDefaults(true);
        saveConfig();
        kitsFile = new File (getDataFolder(),"Kits.yml");
        kits = YamlConfiguration.loadConfiguration(kitsFile);
        // Saving straight after loading creates Kits.yml when it does not exist yet.
        saveKits();
        getCommand("createkit").setExecutor(new KCommands(this));
        getCommand("kit").setExecutor(new KCommands(this));
        getCommand("removekit").setExecutor(new KCommands(this));
        getCommand("kitlist").setExecutor(new KCommands(this));
        getCommand("kits").setExecutor(new KCommands(this));
        getServer().getPluginManager().registerEvents(new KListener(this),this);

        List<String> kitNames = kits.getStringList("kits.allKitsNames");
        // Icons are re-added in stored order, so after a restart each of the first nine kits gets
        // back the menu slot it had before.
        for (int i = 0; i < kitNames.size(); i++){
            String name = kitNames.get(i);
            String item = kits.getString("kits." + name + ".GUIItem");
            KCommands.addItem(name, item);
        }

        FileConfiguration pluginYml = YamlConfiguration.loadConfiguration(getResource("plugin.yml"));
        for (String cmd : pluginYml.getConfigurationSection("commands").getKeys(false)){
           getCommand(cmd).setPermissionMessage(KCommands.prefix + ChatColor.RED + "You don't have the permissions to use this command");
        }
    }
}
