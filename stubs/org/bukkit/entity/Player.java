// Stand-in for the Bukkit API, written from this plug-in's calls; the real one comes with the Minecraft server.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** An online player: an op has every permission, anyone else only those given at the join. */
public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private Inventory open;

    public Player(Server server, String name, boolean op, Set<String> permissions) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // An op has every permission here; in Bukkit an op lacks those defaulting to false.
        return op || permissions.contains(permission);
    }

    public boolean isOp() {
        return op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    /** The inventory on screen: the one opened last, else the player's own. */
    public Inventory getOpenInventory() {
        // Bukkit returns an InventoryView instead.
        return open == null ? inventory : open;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        show(inventory);
    }

    public void closeInventory() {
        open = null;
    }

    /** Prints the inventory's title and each slot that holds an item. */
    public void show(Inventory inventory) {
        server.print("[" + name + "] sees " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack item = inventory.getItem(i);
            if (item != null && item.getType() != Material.AIR) {
                server.print("  " + i + ": " + item);
            }
        }
    }
}
