// Stand-in for the Bukkit API, written from this plug-in's calls; the real one comes with the Minecraft server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/** 36 slots; the hand is slot 0. */
public class PlayerInventory extends Inventory {
    public PlayerInventory(Player player) {
        super(player, 36, "Inventory");
    }

    /** The stack in the hand itself, an AIR stack when the hand is empty. */
    public ItemStack getItemInHand() {
        // Bukkit uses the selected hotbar slot.
        if (getItem(0) == null) {
            setItem(0, new ItemStack(Material.AIR));
        }
        return getItem(0);
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }
}
