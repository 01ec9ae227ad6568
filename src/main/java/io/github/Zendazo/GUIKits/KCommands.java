/*
 * Handles the kit commands and keeps a nine-slot kit menu in step with the kit data held in
 * Main.kits. createkit copies the sender's inventory into the kit data under kits.<name> and adds
 * a menu icon. The kit command and the menu's click handler rebuild the stored items through
 * giveKit, and removekit rebuilds the menu before it deletes the stored kit. The menu, the
 * next-slot counter and the plugin reference are static, so every executor instance shares them.
 * Kit names are lowercased before they are stored, looked up or checked against the gkit.<name>
 * permission.
 */
package io.github.Zendazo.GUIKits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class KCommands implements CommandExecutor {
    /**
     * Static, so each new KCommands replaces it; Main passes the same plugin to all of them, and
     * the static helpers read the setAsOnlyItems option through it.
     */
    private static Main plugin;
    /**
     * Single menu shared by all players; KListener recognises clicks on it by comparing inventory
     * titles with this one.
     */
    public static Inventory kitMenu = Bukkit.createInventory(null,9, ChatColor.BLUE.toString() + ChatColor.BOLD + "Kit Menu");
    /**
     * Next menu slot that addItem will fill. It keeps counting past 8, so kits after the ninth are
     * stored but get no icon.
     */
    static int slot = 0;

    public KCommands(Main p) {
        plugin = p;
    }

    /**
     * Chat prefix that KListener and Main also put in front of their messages.
     */
    static final String prefix = ChatColor.AQUA + "[GKits]" + ChatColor.RED + " ";

    /**
     * Builds a single-item icon of the given material, named and described with the kit name, and
     * places it at the current slot. KListener later strips the colour from this display name to
     * find the kit, so the name written here must equal the stored kit name.
     */
    public static void addItem(String name, String item){
        ItemStack itemToAdd = new ItemStack(Material.matchMaterial(item.toUpperCase()),1);
        ItemMeta im = itemToAdd.getItemMeta();
        im.setDisplayName(ChatColor.AQUA.toString() + ChatColor.BOLD + name);
        ArrayList<String> lore = new ArrayList<String>();
        lore.add(ChatColor.GREEN + "Click to get the kit " + name);
        im.setLore(lore);
        itemToAdd.setItemMeta(im);
        if (slot < 9) kitMenu.setItem(slot,itemToAdd);
        slot++;
    }

    /**
     * Rebuilds the menu without the given kit. It clears as many slots as the stored list holds
     * (at most nine), then re-adds the other kits in list order, so later icons shift left.
     * Example: with the list [a, b, c], removing b clears slots 0 to 2, puts a in 0 and c in 1,
     * and leaves slot at 2. The kit data itself is updated by removeKit.
     */
    public static void removeItem(String kitName){
        FileConfiguration file = Main.kits;
        List<String> kitNames = file.getStringList("kits.allKitsNames");
        for (int i = 0; i < kitNames.size() && i < 9; i++){
            kitMenu.setItem(i, null);
        }
        slot = 0;
        kitNames.remove(kitName);
        for (int i = 0; i < kitNames.size(); i++){
            String name = kitNames.get(i);
            String item = file.getString("kits." + name + ".GUIItem");
            addItem(name, item);
        }
    }

    /**
     * Saves the player's current inventory as a new kit. It returns false with a message when a
     * section of that name already exists, so the caller adds a menu icon only for new kits. The
     * name is appended to kits.allKitsNames, which sets the menu order, and GUIItem is kept so the
     * icon can be rebuilt on enable.
     */
    public static boolean createKit(String kitName, Player p, String GUIItem) {
        FileConfiguration file = Main.kits;
        PlayerInventory inv = p.getInventory();
        if (file.getConfigurationSection("kits." + kitName) != null) {
            p.sendMessage(prefix + "Already a kit with the name " + kitName);
            return false;
        }

        List<String> kitNames = file.getStringList("kits.allKitsNames");
        kitNames.add(kitName);
        file.set("kits.allKitsNames",kitNames);
        file.createSection("kits." + kitName);
        file.set("kits." + kitName +".GUIItem", GUIItem);
        String path = "kits." +kitName +".";

        // Slots 0 to 35 are the hotbar and main storage; each non-empty one is saved under
        // items.<slot> so giveKit can put it back in the same place. Empty slots write nothing.
        for (int i = 0; i <= 35; i++) {
            ItemStack item = inv.getItem(i);
            if (item != null) {
                String itemPath = path +"items." + i;
                file.set(itemPath + ".type", item.getType().toString());
                file.set(itemPath + ".amount", item.getAmount());
                file.set(itemPath + ".durability",item.getDurability());

                if (item.hasItemMeta()) {
                    ItemMeta im = item.getItemMeta();
                    if (im.hasDisplayName()) {
                        file.set(itemPath + ".name", im.getDisplayName());
                    }
                    if(im.hasLore()){
                        file.set(itemPath + ".lore", im.getLore());
                    }
                    if (im.hasEnchants()) {
                        Map<Enchantment,Integer> enchant = item.getEnchantments();
                        List<String> enchantList = new ArrayList<>();
                        for (Enchantment e : item.getEnchantments().keySet()) {
                            int level = enchant.get(e);
                            // Each enchantment is stored as NAME:level, for example DAMAGE_ALL:5,
                            // which giveKit splits at the colon.
                            enchantList.add(e.getName() + ":" + level);
                        }
                        file.set(itemPath + ".enchants", enchantList);
                    }

                }
            }
        }

        // Armor is stored only in this mode, and only as a material name with AIR for an empty
        // slot; the name, lore and enchantments of armor are not kept.
        if(plugin.getConfig().getBoolean("GKits.setAsOnlyItems")){
            file.set(path + "armor.helmet", inv.getHelmet() != null ? inv.getHelmet().getType().toString() : "AIR");
            file.set(path + "armor.chestplate", inv.getChestplate() != null ? inv.getChestplate().getType().toString() : "AIR");
            file.set(path + "armor.leggings", inv.getLeggings() != null ? inv.getLeggings().getType().toString() : "AIR");
            file.set(path + "armor.boots", inv.getBoots() != null ? inv.getBoots().getType().toString() : "AIR");
        }

        // Writes the changed kit data to Kits.yml at once.
        Main.saveKits();
        p.sendMessage(prefix + "You have succesful created the kit " +kitName + "!");
        return true;
    }


    /**
     * Rebuilds each stored item of the kit and gives it to the player. With setAsOnlyItems the
     * inventory is cleared first, each item goes back to its saved slot, and the saved armor
     * follows. Otherwise items are added to free space with addItem and no armor is given.
     */
    public static void giveKit(Player p, String kitName){
        FileConfiguration file = Main.kits;
        if(file.getConfigurationSection("kits." +kitName) == null){
            p.sendMessage(prefix + kitName + " does not exist!");
            return;
        }

        if (plugin.getConfig().getBoolean("GKits.setAsOnlyItems")){
            p.getInventory().clear();
        }
        String path = "kits." + kitName +".";
        ConfigurationSection items = file.getConfigurationSection(path +"items");
        // A kit saved from an empty inventory has no items section, so an empty list is used and
        // the loop does nothing.
        for (String key : items == null ? new ArrayList<String>() : items.getKeys(false)){
            int slot = Integer.parseInt(key);
            if (0 > slot && slot > 36){
                return;
            }
            String itemPath = path + "items." + slot +".";
            String type = file.getString(itemPath + "type");
            String name = file.getString(itemPath + "name");
            List<String> lore = file.getStringList(itemPath + "lore");
            List<String> enchants = file.getStringList(itemPath + "enchants");
            int amount = file.getInt(itemPath + "amount");
            // Durability was saved as a short and is read back as an int, so the cast restores its
            // type.
            short durability = (short) file.getInt(itemPath + "durability");
            ItemStack is = new ItemStack(Material.matchMaterial(type.toUpperCase()),amount);
            is.setDurability(durability);
            // Items whose type has no meta are skipped and not given at all.
            if (is.getItemMeta() == null) continue;
            ItemMeta im = is.getItemMeta();

            // The name and lore go through '&' colour-code translation, so codes such as &c typed
            // into Kits.yml become colours; names saved from the game already carry section-sign
            // codes and stay as they are.
            if (name != null){
                im.setDisplayName(ChatColor.translateAlternateColorCodes('&',name));
            }

            if (lore != null && !lore.isEmpty()){
                List<String> coloredLore = new ArrayList<>();
                for (String line : lore) {
                    coloredLore.add(ChatColor.translateAlternateColorCodes('&', line));
                }
                im.setLore(coloredLore);
            }

            // Each entry is split as NAME:level; passing true to addEnchant allows levels above
            // the normal maximum.
            if (enchants != null){
                for (String enchant : enchants) {
                    String[] indiEnchants = enchant.split(":");
                    im.addEnchant(Enchantment.getByName(indiEnchants[0].toUpperCase()),
                            Integer.parseInt(indiEnchants[1]), true);
                }
            }

            is.setItemMeta(im);

            if (plugin.getConfig().getBoolean("GKits.setAsOnlyItems")){
                p.getInventory().setItem(slot,is);
                continue;
            }
            p.getInventory().addItem(is);
        }

        // Armor is read only in this mode, matching what createKit writes.
        if (plugin.getConfig().getBoolean("GKits.setAsOnlyItems")){
            if (file.getString(path +"armor") != null) {
                String helmet = file.getString(path +"armor.helmet").toUpperCase();
                String chestplate = file.getString(path +"armor.chestplate").toUpperCase();
                String leggings = file.getString(path +"armor.leggings").toUpperCase();
                String boots = file.getString(path +"armor.boots").toUpperCase();

                p.getInventory().setHelmet(new ItemStack(helmet != null ? Material.matchMaterial(helmet) : Material.AIR));
                p.getInventory().setChestplate(new ItemStack(chestplate != null ? Material.matchMaterial(chestplate) : Material.AIR));
                p.getInventory().setLeggings(new ItemStack(leggings != null ? Material.matchMaterial(leggings) : Material.AIR));
                p.getInventory().setBoots(new ItemStack(boots != null ? Material.matchMaterial(boots) : Material.AIR));
            }
        }
        p.sendMessage(prefix + "You have got the kit " + kitName + "!");

    }

    public static void removeKit(String kitName, Player p){
        Main.kits.set("kits." + kitName,null);
        List<String> kitNames = Main.kits.getStringList("kits.allKitsNames");
        kitNames.remove(kitName);
        Main.kits.set("kits.allKitsNames", kitNames);
        Main.saveKits();
        p.sendMessage(prefix + kitName + " was succesful remove");
    }

    /**
     * Returning false makes Bukkit show the command's usage text, which happens here only for a
     * wrong argument count; the other paths return true, so no usage text follows a handled
     * command.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("You have to be a player");
            return true;
        }

        Player p = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("createkit")) {
            // Expects the kit name, then the icon material given as a name or a numeric id; the id
            // may have at most nine digits, so Integer.parseInt cannot overflow.
            if (args.length != 2) {
                return false;
            }
            // Accept either a material name or a numeric item id
            if (Material.getMaterial(args[1].toUpperCase()) == null
                    && (!args[1].matches("\\d{1,9}") || Material.getMaterial(Integer.parseInt(args[1])) == null)) {
                p.sendMessage(prefix + "Can't find a item with the name " + args[1]);
                return true;
            }
            // The icon is added only when the kit was actually created, so an existing name gets
            // no second icon.
            if (createKit(args[0].toLowerCase(),p,args[1])) {
                addItem(args[0].toLowerCase(),args[1]);
            }
            return true;

        }

        if (cmd.getName().equalsIgnoreCase("kit")) {
            if (args.length != 1) {
                return false;
            }
            // The permission node uses the lowercased kit name: /kit Warrior checks gkit.warrior.
            if (!p.hasPermission("gkit." + args[0].toLowerCase())) {
                p.sendMessage(prefix + "You don't have the permission to use that kit");
                return true;
            }
            giveKit(p,args[0].toLowerCase());
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("removekit")) {
            if (args.length != 1) {
                return false;
            }
            if (Main.kits.getConfigurationSection("kits." +args[0].toLowerCase()) == null){
                p.sendMessage(prefix + args[0] + " does not exist!");
                return true;
            }
            // removeItem must run while the kit is still in the stored list, because it clears as
            // many slots as that list holds; if the kit were removed first, the old last icon
            // would stay in the menu.
            removeItem(args[0].toLowerCase());
            removeKit(args[0].toLowerCase(),p);
        }

        if (cmd.getName().equalsIgnoreCase("kitlist")) {
            if (args.length != 0) {
                return false;
            }
            // Lists kits in the order they were created.
            List<String> kitList = Main.kits.getStringList("kits.allKitsNames");
            p.sendMessage(prefix + "Kit List:");
            for (String kitName : kitList) {
                p.sendMessage(ChatColor.RED + "- " + kitName);
            }
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("kits")) {
            if (args.length != 0) {
                return false;
            }
            // Every player opens the same shared menu.
            p.openInventory(kitMenu);
        }
        return true;
    }
}
