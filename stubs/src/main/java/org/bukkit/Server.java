// Bukkit server stand-in: loads the plugin jars named on its command line, then reads standard input:
// "/<command> <args>" is typed by the one player, any other line at the console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface; this class instead loads plugins itself and runs typed lines
 * for one player and a console, printing text with colour codes stripped.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final File pluginsFolder;
    private final PrintStream out;
    public final CommandSender console = this::say;
    public final Player player = new Player(console);

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out);
        for (String jar : args) server.load(new File(jar));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) server.run(in.nextLine());
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public Command getCommand(String name) { return commands.get(name); }
    private void say(String text) { out.println(ChatColor.stripColor(text)); }

    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        FileConfiguration about = FileConfiguration.loadConfiguration(loader.findResource("plugin.yml").openStream());
        for (String name : about.getConfigurationSection("commands").getKeys(false)) {
            String path = "commands." + name + ".";
            commands.put(name, new Command(name, about.getString(path + "usage"), about.getString(path + "permission")));
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(about.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, about.getString("name")));
        plugin.onEnable();
        say("Enabled " + about.getString("name"));
    }

    public void run(String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+"), args = Arrays.copyOfRange(words, 1, words.length);
        String name = line.startsWith("/") ? "/" : words[0];
        Command command = commands.get(words[0].toLowerCase());
        try {
            if (name.equals("give")) player.getInventory().addItem(new ItemStack(Material.matchMaterial(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 1));
            else if (name.equals("op")) player.setOp(true);
            else if (name.equals("perm")) player.permissions.add(args[0]);
            else if (name.equals("inv")) say(player.getInventory().toString());
            else if (name.equals("click")) click(Integer.parseInt(args[0]));
            else if (command != null) command.execute(line.startsWith("/") ? player : console, args);
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    // Slot -999 is outside the window
    private void click(int slot) throws ReflectiveOperationException {
        Inventory window = player.getOpenInventory();
        ItemStack item = slot < 0 ? null : window.getItem(slot);
        InventoryClickEvent event = new InventoryClickEvent(player, window, item != null || slot < 0 ? item : new ItemStack(Material.AIR));
        pluginManager.callEvent(event);
        say(event.isCancelled() ? "Click cancelled" : "Click taken");
    }
}
