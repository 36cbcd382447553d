/*
 * Handles the token shop command: with no arguments it builds a 36-slot chest view from the shop
 * config, showing each slot's stored item and, if its price is above zero, adding a red price line
 * as the item's last lore line. The add and remove subcommands write a slot's item and price into
 * the shop config, then save and reload it so the next opening reads the new values. The click
 * listener later splits this price line on spaces to charge the buyer, so its layout must stay in
 * step with that parser. Balances are never touched here.
 */
package lordaVan.TokensEconomy.commands;

import lordaVan.TokensEconomy.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TokenShop implements CommandExecutor{

    /**
     * Static, so each construction sets it for every instance; it gives access to the shop config
     * and its save and reload.
     */
    private static Main plugin;
    
    
    
    public TokenShop(Main pl) {
        plugin = pl;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        
        // Console and other non-player senders are refused, since every branch needs a player's
        // hand or inventory.
        if(!(sender instanceof Player)){
            sender.sendMessage("You can not execute this command.");
            return false;
        }
        
        Player p = (Player) sender;
        
        
        // The bare command opens the shop, and either the base or the wildcard permission is
        // enough.
        if(args.length == 0){
            
            if(p.hasPermission("tokeneconomy.shop") || p.hasPermission("tokeneconomy.shop.*")){

            // A null holder plus a title containing the yellow color code is the pair the click
            // listener matches to recognise this view.
            Inventory inv = Bukkit.createInventory(null, 36, ChatColor.YELLOW + "Token Shop");

            // Slots 0 to 35 are read from the keys Slots.0 to Slots.35; a missing Price reads as
            // 0, so such a slot is shown without a price line.
            for (int i = 0; i < 36; i++) {

               ItemStack item = (ItemStack) plugin.getShopConfig().get("Slots." + i + ".Item");
               int price = plugin.getShopConfig().getInt("Slots." + i + ".Price");
               
               // Only priced slots get lore changes, so removed slots, which hold price 0, keep
               // their plain glass pane.
               if(price > 0){
                   List<String> lore = new ArrayList<String>();
               
                   ItemMeta m = item.getItemMeta();


                   if(m.hasLore()){
                       lore = m.getLore();

                       // Only the last lore line is tested, because the price line is always
                       // appended at the end.
                       String last = lore.get(lore.size() - 1);


                       // only append the price line once
                       if(!last.contains(" Tokens")){
                           lore.add(ChatColor.RED + " " + price + " Tokens");
                           m.setLore(lore);
                           item.setItemMeta(m);
                       }

                   }else{
                       // Example: price 25 gives the red color code, a space, then 25 Tokens,
                       // which splits on spaces into the color code, 25 and Tokens.
                       lore.add(ChatColor.RED + " " + price + " Tokens");
                       m.setLore(lore);
                       item.setItemMeta(m);
                   }
               }
               
               

               inv.setItem(i, item);


            }

            p.openInventory(inv);
            return true;
           }else{
               p.sendMessage(ChatColor.RED + "You do not have enough permissions.");
               return false;
           }
            
        }
        if(args.length > 0){
            
            if(args[0].toLowerCase().equalsIgnoreCase("add")){

                if(p.hasPermission("tokeneconomy.shop.*") || p.hasPermission("tokeneconomy.shop.add")){

                   // add needs exactly three arguments: the subcommand, a slot number and an
                   // integer price.
                   if(args.length == 3){

                      // Both a null hand and an AIR item count as empty, so nothing is stored for
                      // an empty hand.
                      if(p.getItemInHand() != null && p.getItemInHand().getType() != Material.AIR){
                          try {
                              // parsed before the item is set, so a bad price leaves the slot as it was
                              int price = Integer.parseInt(args[2]);
                              // The held stack is stored with its amount; a slot that is not a
                              // number throws here before either key is written.
                              plugin.getShopConfig().set("Slots." + Integer.parseInt(args[1]) + ".Item", p.getInventory().getItemInHand());
                              plugin.getShopConfig().set("Slots." + Integer.parseInt(args[1]) + ".Price", price);
                          } catch (NumberFormatException e) {
                              p.sendMessage(ChatColor.RED + "Usage: /tokenshop add <Slot> <Price>");
                              return false;
                          }

                         // Save then reload so the in-memory config matches the file when the shop
                         // is next opened.
                         plugin.saveShopConfig();
                         plugin.reloadShopConfig();

                         p.sendMessage(ChatColor.GREEN + "Item added to the shop.");

                         return true;

                      }else{
                          p.sendMessage(ChatColor.RED + "You must have something in hand");
                          return false;
                      }
                      

                   }else{
                      p.sendMessage(ChatColor.RED + "Usage: /tokenshop add <Slot> <Price>");
                      return false;
                 }

                }else{
                    p.sendMessage(ChatColor.RED + "You do not have enough permissions.");
                    return false;
                }
                
               
               
               
               
            }else if(args[0].toLowerCase().equalsIgnoreCase("remove")){
                
                if(p.hasPermission("tokeneconomy.shop.*") || p.hasPermission("tokeneconomy.shop.remove")){
                    
                    // Any other argument count here falls through to the final return false
                    // without a message.
                    if(args.length==2){

                              // black stained glass pane as empty slot filler
                              ItemStack is = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);

                               ItemMeta isMeta = is.getItemMeta();
                               // A single-space display name makes the filler show no item name in
                               // the view.
                               isMeta.setDisplayName(" ");
                               is.setItemMeta(isMeta);


                              try {
                                  plugin.getShopConfig().set("Slots." + Integer.parseInt(args[1]) + ".Item", is);
                                  // Price 0 means the opening loop adds no price line, and the
                                  // click listener never sells glass panes.
                                  plugin.getShopConfig().set("Slots." + Integer.parseInt(args[1]) + ".Price", 0);
                              } catch (NumberFormatException e) {
                                  return false;
                              }

                              plugin.saveShopConfig();
                              plugin.reloadShopConfig();

                              p.sendMessage(ChatColor.GREEN + "Item successfully removed from TokenShop!");

                              return true;
                    }
                        
                        
                        
                    
                }
                
                
               
            }else{
                
             // Any other first argument shows the help text, but only to holders of the shop
             // permissions; others get no reply here.
             if(p.hasPermission("tokeneconomy.shop.*") || p.hasPermission("tokeneconomy.shop")){
                p.sendMessage(ChatColor.GRAY + "[]----------------- " + ChatColor.AQUA + " TokensEconomy " + ChatColor.GRAY + " ------------------[]");
                p.sendMessage(ChatColor.GREEN + "/tokenshop add <Slot> <Price>" + ChatColor.GRAY + "- Add the item in your main hand to the TokenShop.");
                p.sendMessage(ChatColor.GREEN + "/tokenshop remove <Slot>" + ChatColor.GRAY + "- Replace the item in a slot with black stained glass.");
                return true;
             }
            }
        }
        
        
        // Reached by remove without permission or with the wrong argument count, and by unknown
        // subcommands without permission; returning false makes the server show the command's
        // usage text.
        return false;
    }
    
}
