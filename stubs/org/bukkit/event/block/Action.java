// Stand-in for the Bukkit API, written from this plug-in's calls; the real one comes with the Minecraft server.
package org.bukkit.event.block;

public enum Action {
    /**
     * Left clicks, PHYSICAL missing.
     */
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
