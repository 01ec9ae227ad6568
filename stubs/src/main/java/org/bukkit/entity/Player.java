// Bukkit API stand-in: the one player, whose messages and windows go to the console.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
    public final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final CommandSender console;
    private boolean op;
    private Inventory window;

    public Player(CommandSender console) { this.console = console; }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    /**
     * Op grants every node here; Bukkit denies ops any node whose default is false.
     */
    public boolean hasPermission(String node) { return op || permissions.contains(node); }
    public PlayerInventory getInventory() { return inventory; }
    public Inventory getOpenInventory() { return window; }
    public void sendMessage(String message) { console.sendMessage(message); }

    public void openInventory(Inventory inventory) {
        window = inventory;
        sendMessage("Window " + inventory);
    }

    public void closeInventory() {
        window = null;
        sendMessage("Window closed");
    }
}
