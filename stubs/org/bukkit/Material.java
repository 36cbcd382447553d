// Stand-in for the Bukkit API, written from this plug-in's calls; the real one comes with the Minecraft server.
package org.bukkit;

public enum Material {
    AIR, DOUBLE_PLANT, STAINED_GLASS_PANE, DIAMOND
}
