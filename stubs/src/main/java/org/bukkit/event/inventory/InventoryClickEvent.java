// Bukkit API stand-in: a player clicked a slot of an open window.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

/**
 * Bukkit's event also carries the view, slot, click type and action; this stub keeps only three
 * values.
 */
public class InventoryClickEvent {
    private final Player player;
    private final Inventory inventory;
    private final ItemStack item;
    private boolean cancelled;

    public InventoryClickEvent(Player player, Inventory inventory, ItemStack item) {
        this.player = player;
        this.inventory = inventory;
        this.item = item;
    }

    public Player getWhoClicked() { return player; }
    public Inventory getInventory() { return inventory; }
    public ItemStack getCurrentItem() { return item; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
