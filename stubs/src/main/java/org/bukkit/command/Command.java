// Bukkit API stand-in: a command from plugin.yml, its permission and executor.
package org.bukkit.command;

import org.bukkit.entity.Player;

public class Command {
    private final String name, usage, permission;
    private String permissionMessage;
    private CommandExecutor executor;

    public Command(String name, String usage, String permission) {
        this.name = name;
        this.usage = usage;
        this.permission = permission;
    }

    public String getName() { return name; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setPermissionMessage(String message) { permissionMessage = message; }

    public void execute(CommandSender sender, String[] args) {
        // With no permission message set, this stub sends null, where Bukkit sends a default
        // refusal.
        if (permission != null && sender instanceof Player && !((Player) sender).hasPermission(permission)) {
            sender.sendMessage(permissionMessage);
        } else if (!executor.onCommand(sender, this, name, args)) {
            sender.sendMessage(usage);
        }
    }
}
