// Stand-in for the Bukkit API, written from this plug-in's calls; the real one comes with the Minecraft server.
package org.bukkit.command;

import org.bukkit.ChatColor;

/** A command of plugin.yml: runs its executor and, when that returns false, sends the usage. */
public class Command {
    private final String name;
    private final String usage;
    private CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage == null ? "/<command>" : usage;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String label, String[] args) {
        boolean done;
        try {
            done = executor != null && executor.onCommand(sender, this, label, args);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            return;
        }
        if (!done) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
