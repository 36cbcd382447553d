/*
 * Redeems token items: a right-click on air or a block while holding a double plant named with the
 * bold aqua Tokens label takes one item from the held stack. It adds the amount read from the
 * item's first lore line to the player's balance in the custom config, which is then saved and
 * reloaded.
 */
package lordaVan.TokensEconomy.events;

import lordaVan.TokensEconomy.Main;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class RightClickSun implements Listener {

    private static Main plugin;
    int balance;

    public RightClickSun(Main pl) {
        plugin = pl;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        
        // Reads as either right-click action combined with the double plant check, because &&
        // binds tighter than ||.
        if ((event.getAction() == Action.RIGHT_CLICK_BLOCK) && player.getItemInHand().getType() == Material.DOUBLE_PLANT || (event.getAction() == Action.RIGHT_CLICK_AIR) && player.getItemInHand().getType() == Material.DOUBLE_PLANT) {

            if (player.getItemInHand().hasItemMeta()) {

                if ((ChatColor.AQUA + "" + ChatColor.BOLD + "Tokens").equalsIgnoreCase(player.getItemInHand().getItemMeta().getDisplayName())) {

                    List<String> lore = player.getItemInHand().getItemMeta().getLore();

                    // first lore line starts with a color code followed by the token amount
                    String[] tokens = lore.get(0).split(" ");
                    // substring(2) drops the two-character color code; for a first line of a color
                    // code, 50 and further words, token is 50.
                    int token = Integer.parseInt(tokens[0].substring(2));
                    
                    // One item is used per click, and a last remaining item is replaced by air in
                    // the main hand.
                    if (player.getItemInHand().getAmount() > 1) {
                        player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
                    } else {
                        player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
                    }

                    // A missing entry reads as 0, so the token amount becomes the new balance.
                    plugin.getCustomConfig().set("Players." + player.getName(), plugin.getCustomConfig().getInt("Players." + player.getName()) + token);

                    plugin.saveCustomConfig();
                    plugin.reloadCustomConfig();

                    player.sendMessage(ChatColor.GREEN + "Exchange successfully done.");

                }

            }
        }
    }
}
