// Stand-in for the Bukkit API, written from this plug-in's calls; the real one comes with the Minecraft server.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final Object holder;
    private final String title;
    private final ItemStack[] slots;

    public Inventory(Object holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.slots = new ItemStack[size];
    }

    public Object getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    /** The first slot without an item, or -1 when full. */
    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null || slots[i].getType() == Material.AIR) {
                return i;
            }
        }
        return -1;
    }

    /** Tops up stacks of the same item to 64, then fills empty slots; what does not fit is lost. */
    public void addItem(ItemStack... items) {
        // Bukkit returns the leftovers as a map.
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (ItemStack stack : slots) {
                if (item.isSimilar(stack)) {
                    // Always 64; Bukkit uses the material's max stack size.
                    int moved = Math.max(0, Math.min(left, 64 - stack.getAmount()));
                    stack.setAmount(stack.getAmount() + moved);
                    left -= moved;
                }
            }
            while (left > 0 && firstEmpty() != -1) {
                ItemStack part = item.clone();
                part.setAmount(Math.min(left, 64));
                slots[firstEmpty()] = part;
                left -= part.getAmount();
            }
        }
    }
}
