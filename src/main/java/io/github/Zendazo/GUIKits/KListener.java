/*
 * Turns clicks in the kit menu into kit handouts. A click counts when the inventory's title equals
 * the menu title and the clicked item is not empty. The item's display name, stripped of colour,
 * is then matched against the stored kit names. On a match the click is cancelled and the menu is
 * closed; ops and holders of gkit.<name> receive the kit through KCommands.giveKit, and other
 * players get a refusal.
 */
package io.github.Zendazo.GUIKits;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KListener implements Listener {
    Main plugin;

    KListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        ItemStack item = e.getCurrentItem();
        Inventory inv = e.getInventory();
        if(inv.getName().equals(KCommands.kitMenu.getName()) && item != null && item.getType() != Material.AIR){
            List<String> kitNames = Main.kits.getStringList("kits.allKitsNames");
            for(int i = 0; i < kitNames.size(); i++) {
                // Menu items carry colour codes in front of the kit name
                if (kitNames.get(i).equals(ChatColor.stripColor(item.getItemMeta().getDisplayName()))) {
                    // Unlike the kit command, this check lets ops through even when they lack the
                    // node.
                    if (p.isOp() || p.hasPermission("gkit." + kitNames.get(i))) {
                        e.setCancelled(true);
                        p.closeInventory();
                        KCommands.giveKit(p, kitNames.get(i));
                    } else {
                        e.setCancelled(true);
                        p.closeInventory();
                        p.sendMessage(KCommands.prefix + ChatColor.RED + "You don't have the permission to use that kit");
                    }
                }
            }
        }
    }
}
