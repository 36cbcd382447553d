/*
 * On each join it makes sure the player has a balance entry, seeding it from the starting-balance
 * setting. For operators, when update-check is on, it fetches the published version in the
 * background and tells them when it differs from the running one. Balances are keyed by player
 * name under Players in the custom config, the same keys the shop and exchange code read.
 */
package lordaVan.TokensEconomy.events;

import lordaVan.TokensEconomy.Main;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    Main plugin;

    /**
     * The response body from this endpoint is compared whole with the plugin's version string.
     */
    String VERSION_URL = "https://api.spigotmc.org/legacy/update.php?resource=29998"; 
    String DOWNLOAD_URL = "https://www.spigotmc.org/resources/tokenseconomy-1-7-x-1-12-2.29998/"; 
    

    public PlayerJoin(Main pl) {
        plugin = pl;
    }

    @EventHandler
    public void PJoinEvent(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        checkUpdate(p);

        // Read as a string so a missing entry shows up as null rather than 0, which keeps a stored
        // balance of 0 from being reset.
        String balance = plugin.getCustomConfig().getString("Players." + p.getName());

        if (balance == null) {

            // The setting is copied as whatever value type the main config holds.
            plugin.getCustomConfig().set("Players." + p.getName(), plugin.getConfig().get("starting-balance"));

            plugin.saveCustomConfig();
            plugin.reloadCustomConfig();

        }

    }
    
    private void checkUpdate(Player p){        
        if(plugin.getConfig().getBoolean("update-check") && p.isOp()){
            // off the main thread, so a slow or unreachable site does not hold up the server
            plugin.getServer().getScheduler().runTaskAsynchronously(plugin, () -> {
                try {
                    getUpdate(p);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            });
        }
    }
    
    public void getUpdate(Player p) throws MalformedURLException, IOException {

        String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("prefix"));
            String UrlVersion = IOUtils.toString(new URL(VERSION_URL));
            String CurrVersion = plugin.getDescription().getVersion();

            // Any difference counts, so a running version newer than the published one also
            // triggers the notice; only letter case is ignored.
            if (!UrlVersion.equalsIgnoreCase(CurrVersion)) {

                p.sendMessage(prefix + ChatColor.GREEN + " New update found, you can download it here: " + ChatColor.YELLOW + DOWNLOAD_URL);
                p.sendMessage(prefix + ChatColor.RED + " This message is only visible for server admins.");

            }
    }
    
    
    
}
