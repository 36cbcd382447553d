// Stand-in for the Bukkit API, written from this plug-in's calls; the real one comes with the Minecraft server.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private final short damage;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** A copy: a change counts once it is set back with setItemMeta. AIR has none, as on the real server. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        return meta == null ? new ItemMeta() : meta.clone();
    }

    /** A meta with neither name nor lore is none, as on the real server. */
    public void setItemMeta(ItemMeta meta) {
        this.meta = meta == null || meta.equals(new ItemMeta()) ? null : meta.clone();
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** Same item, whatever the amount: it stacks. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && damage == other.damage && Objects.equals(meta, other.meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, damage);
        copy.setItemMeta(meta);
        return copy;
    }

    @Override
    public String toString() {
        return type + " x" + amount + (damage == 0 ? "" : " damage " + damage) + (meta == null ? "" : meta.toString());
    }

    /** The map that a YAML file stores, marked with "==" as the real server does. */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("==", "org.bukkit.inventory.ItemStack");
        map.put("type", type.name());
        map.put("amount", amount);
        map.put("damage", (int) damage);
        if (meta != null) {
            // Bukkit stores name and lore under a nested "meta" entry instead.
            map.put("display-name", meta.getDisplayName());
            map.put("lore", meta.getLore());
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        // Amount and damage must be present here; Bukkit reads a missing amount as 1.
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue(), ((Number) map.get("damage")).shortValue());
        if (map.containsKey("display-name") || map.containsKey("lore")) {
            ItemMeta meta = new ItemMeta();
            meta.setDisplayName((String) map.get("display-name"));
            meta.setLore((List<String>) map.get("lore"));
            item.setItemMeta(meta);
        }
        return item;
    }
}
