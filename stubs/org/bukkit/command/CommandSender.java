// Stand-in for the Bukkit API, written from this plug-in's calls; the real one comes with the Minecraft server.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
