/*
 * Turns clicks in the token shop view into purchases. Every click there is cancelled so items
 * cannot be moved; a click on a real item in the top 36 slots reads the price from the item's last
 * lore line and checks it against the buyer's balance in the players config. On success it debits
 * the balance, saves and reloads that config, and gives the player a copy of the item with the
 * price line removed. The price format parsed here is the one the shop command writes.
 */
package lordaVan.TokensEconomy.events;

import lordaVan.TokensEconomy.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryClick implements Listener{
    
    List<ItemStack> items = new ArrayList<ItemStack>();
    private static Main plugin;
    int balance;
    
    
    public InventoryClick(Main pl) {
        plugin = pl;
    }
    
    @EventHandler
    public void onClickItem(InventoryClickEvent e){
        
        Player p = (Player)e.getWhoClicked();

        // The null holder plus the yellow title is how the shop view is told apart from other
        // inventories.
        if(e.getInventory().getHolder() == null && e.getInventory().getTitle().contains(ChatColor.YELLOW + "Token Shop")){

            e.setCancelled(true);

            // Raw slots at or past the top inventory's size belong to the player's own inventory,
            // so those clicks stay cancelled but buy nothing.
            if(e.getRawSlot() < 0 || e.getRawSlot() >= e.getInventory().getSize() || e.getCurrentItem() == null){
                return;
            }

            if((e.getCurrentItem().getType() != Material.STAINED_GLASS_PANE) && (e.getCurrentItem().getType() != Material.AIR)){
                
                p.closeInventory();

              // Only a clone is changed, so the displayed shop item keeps its price line.
              ItemStack item = e.getCurrentItem().clone();
              ItemMeta m = item.getItemMeta();
              List<String> lore = m.getLore();
              if(lore == null){
                  p.sendMessage(ChatColor.RED + "There's an error with item price.");
                  return;
              }

              // last lore line holds the price: "<color> <price> Tokens"
              String last = lore.get(lore.size() - 1);
              // Example: a last line made of the red color code, a space, 25, a space and Tokens
              // splits into three parts, so price[1] is 25.
              String[] price = last.split(" ");
              


              // A player with no entry reads as 0.
              balance = plugin.getCustomConfig().getInt("Players." + p.getName());
                  
              try {
                  if(balance >= Integer.parseInt(price[1])){

                       // checked before the debit, so a full inventory costs nothing
                       if(p.getInventory().firstEmpty() == -1){
                           p.sendMessage(ChatColor.RED + "Your inventory is full.");
                           return;
                       }
                       plugin.getCustomConfig().set("Players." + p.getName(), balance - Integer.parseInt(price[1]));

                       plugin.saveCustomConfig();
                       plugin.reloadCustomConfig();


                       // The price line is stripped from the copy only after the debit has been
                       // saved.
                       lore.remove(lore.size() -1);

                       m.setLore(lore);

                       item.setItemMeta(m);

                       p.sendMessage(ChatColor.GREEN + price[1] + " have been removed from your balance");
                       p.getInventory().addItem(item);




                  } else {
                      p.sendMessage(ChatColor.RED + "You do not have enough Tokens.");
                   }
              }catch(NumberFormatException | ArrayIndexOutOfBoundsException ex){
                  p.sendMessage(ChatColor.RED + "There's an error with item price.");
              }
               

            }else{
                
                e.setCancelled(true);
                
            }

                          
                
            
        }
    }
    
    
}
