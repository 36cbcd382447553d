// Stand-in for PlaceholderAPI, written from this plug-in's calls: only the player's name is a placeholder here.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
