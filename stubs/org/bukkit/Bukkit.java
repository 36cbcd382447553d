// Stand-in for the Bukkit API, written from this plug-in's calls; the real one comes with the Minecraft server.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(holder, size, title);
    }
}
