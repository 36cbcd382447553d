/*
 * Handles /token for players only. With no argument or help it prints the command list, pay moves
 * tokens from the sender to an online player, balance shows the sender's or another online
 * player's tokens, and change turns virtual tokens into a DOUBLE_PLANT item. Balances are integers
 * read and written under the key "Players.<name>" in the plugin's player configuration, where a
 * missing entry reads as 0. Every change is followed by saveCustomConfig and then
 * reloadCustomConfig. Permission checks accept either the specific node or tokeneconomy.*.
 */
package lordaVan.TokensEconomy.commands;

import lordaVan.TokensEconomy.Main;

import java.util.ArrayList;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Token implements CommandExecutor {

	/**
	 * Static, so each new Token replaces the plugin reference seen by all instances.
	 */
	private static Main plugin;
	/**
	 * Scratch holder for the balance read in the current call; every branch assigns it before
	 * reading it.
	 */
	int balance;
	public Token (Main pl) {
		plugin = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false makes Bukkit also send the command's usage text from plugin.yml.
		if (!(sender instanceof Player))
		{
			sender.sendMessage("You can only use tokensadmin commands.");
			return false;
		}

		Player p = (Player) sender;
		PlaceholderAPI.setPlaceholders(p, "ciao");
		
		if(args.length == 0) {
			p.sendMessage(ChatColor.GRAY+"[]----------------- "+ChatColor.AQUA+" TokensEconomy "+ChatColor.GRAY+" ------------------[]");
			p.sendMessage(ChatColor.AQUA+"/token help "+ChatColor.GRAY+"- show this list of commands");
			p.sendMessage(ChatColor.AQUA+"/token pay <player> <tokens>"+ChatColor.GRAY+"- Pay tokens to another player");
			p.sendMessage(ChatColor.AQUA+"/token change <tokens>"+ChatColor.GRAY+"- Change virtual tokens to item tokens");
			p.sendMessage(ChatColor.AQUA+"/token balance"+ChatColor.GRAY+"- Your tokens balance");	
			return true;
		}
		
		if(args.length > 0) {
			//-P A Y--------------------------------------------------------------------------------------------------------------
			if(args[0].toLowerCase().equalsIgnoreCase("pay")) {
				if(p.hasPermission("tokeneconomy.pay") || p.hasPermission("tokeneconomy.*")) {
					// Expects exactly pay, a player name and an amount.
					if (args.length != 3) {
						p.sendMessage(ChatColor.RED+"Usage: /token pay <player> <tokens>");
						return false;
					}
					try {
						// parseInt throws NumberFormatException for text such as "2.5" or a number
						// beyond int range, which the catch below turns into the usage message.
						// Zero and negative amounts are refused here.
						if(Integer.parseInt(args[2]) > 0) {
							balance = plugin.getCustomConfig().getInt("Players."+p.getName());
							// Example: with a balance of 10, an amount of 4 passes, while an
							// amount of 11 gets the not-enough message and nothing changes.
							if(balance >= Integer.parseInt(args[2])){	
								// Bukkit's getPlayer(String) matches online players by name, also
								// by case-insensitive prefix. The credit is therefore stored under
								// p2.getName() rather than under args[1].
								Player p2 = plugin.getServer().getPlayer(args[1]);
								if(p2 != null) {
									// The debit is written before the credit is read, so paying
									// oneself nets zero: balance 10, amount 4, set to 6, then 6 +
									// 4 = 10.
									plugin.getCustomConfig().set("Players."+p.getName(), balance - Integer.parseInt(args[2]));	
									p.sendMessage(ChatColor.GREEN+"Sent "+ChatColor.GRAY+args[2]+" Tokens to "+ChatColor.GRAY+args[1]);	
									plugin.getCustomConfig().set("Players."+p2.getName(), plugin.getCustomConfig().getInt("Players."+p2.getName())+ Integer.parseInt(args[2]));
									p2.sendMessage(ChatColor.GRAY+args[2]+ChatColor.GREEN+" Tokens has been sent by "+ChatColor.GRAY+p.getName());
									// Save must come before reload; reloading first would re-read
									// the old file and drop both changes.
									plugin.saveCustomConfig();
									plugin.reloadCustomConfig();
									return true;
								}else {								
									p.sendMessage(ChatColor.RED+"Player not online.");	
									return false;
								}
							}else {		
								p.sendMessage(ChatColor.RED+"You do not have enough Tokens.");	
								return false;	
							}
						}else {	
							p.sendMessage(ChatColor.RED+"Quantity of Tokens must be positive.");	
							return false;	
						}
					}catch(NumberFormatException e) {	
						p.sendMessage(ChatColor.RED+"Usage: /token pay <player> <tokens>");	
						return false;
					}	
				}else {
					p.sendMessage(ChatColor.RED+"You do not have enough permissions");
					return false;
				}
			//-B A L A N C E-----------------------------------------------------------------------------------------------
			}else if(args[0].toLowerCase().equalsIgnoreCase("balance") || args[0].toLowerCase().equalsIgnoreCase("bal")) {
				if(p.hasPermission("tokeneconomy.balance") || p.hasPermission("tokeneconomy.*")) {
					if(args.length != 1) {
						// Any argument after balance is read as a player name, and only args[1] is
						// used.
						if(p.hasPermission("tokeneconomy.balance.other") || p.hasPermission("tokeneconomy.*")) {
							Player p2 = plugin.getServer().getPlayer(args[1]);
							if(p2 != null) {
								// Reads under the online player's exact name, while the message
								// echoes args[1] as typed.
								balance = plugin.getCustomConfig().getInt("Players."+p2.getName());
								p.sendMessage(ChatColor.YELLOW+"Token balance of "+args[1]+" is: "+ChatColor.GREEN+balance);	
								return true;
							}else {
								p.sendMessage(ChatColor.RED+"Player not online");
								return false;
							}	
						}else{	
							p.sendMessage(ChatColor.RED+"You do not have enough permissions");	
							return false;	
						}
					}else {
						balance = plugin.getCustomConfig().getInt("Players."+p.getName());	
						p.sendMessage(ChatColor.YELLOW+"Your token balance is: "+ChatColor.GREEN+balance);	
						return true;
					}
				}else {
					p.sendMessage(ChatColor.RED+"You do not have enough permissions");
					return false;
				}	
			//-C H A N G E--------------------------------------------------------------------------------------------------------
			}else if(args[0].toLowerCase().equalsIgnoreCase("change")) {
				if(p.hasPermission("tokeneconomy.change") || p.hasPermission("tokeneconomy.*")) {
					if (args.length != 2) {
						p.sendMessage(ChatColor.RED+"Usage: /token change <tokens>");
						return false;
					}
					try {
						if(Integer.parseInt(args[1]) <= 0) {	
							p.sendMessage(ChatColor.RED+"Quantity of Tokens must be positive.");	
							return false;	
						}
						balance = plugin.getCustomConfig().getInt("Players."+p.getName());
						if(balance >= Integer.parseInt(args[1])){
							// firstEmpty returns -1 when no slot is free. Checking before the
							// debit means a full inventory costs nothing.
							if(p.getInventory().firstEmpty() == -1) {	
								p.sendMessage(ChatColor.RED+"Your inventory is full.");
								return false;	
							}
							// Tokens are debited and written to disk before the item is built and
							// added.
							plugin.getCustomConfig().set("Players."+p.getName(), balance - Integer.parseInt(args[1]));
							plugin.saveCustomConfig();
							plugin.reloadCustomConfig();
							// The item's value exists only as lore text such as "5 Tokens", which
							// RightClickSun reads back.
							ItemStack item = new ItemStack(Material.DOUBLE_PLANT);
							ItemMeta itemmeta = item.getItemMeta();
							itemmeta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Tokens");
							ArrayList<String> lore = new ArrayList<String>();
							lore.add(ChatColor.YELLOW+args[1]+" Tokens");
							itemmeta.setLore(lore);
							item.setItemMeta(itemmeta);
							p.getInventory().addItem(item);
							return true;
						}else {	
							p.sendMessage(ChatColor.RED+"You do not have enough tokens");	
							return false;	
						}
					}catch(NumberFormatException e) {	
						p.sendMessage(ChatColor.RED+"Usage: /token change <tokens>");	
						return false;	
					}
				}else {
					p.sendMessage(ChatColor.RED+"You do not have enough permissions");
					return false;
				}
			//-H E L P------------------------------------------------------------------------------------------------------------
			}else if (args[0].toLowerCase().equalsIgnoreCase("help")) {
				p.sendMessage(ChatColor.GRAY+"[]----------------- "+ChatColor.AQUA+" TokenEconomy Free version"+ChatColor.GRAY+" ------------------[]");
				p.sendMessage(ChatColor.AQUA+"/token help "+ChatColor.GRAY+"- show this list of commands");
				p.sendMessage(ChatColor.AQUA+"/token pay <player> <tokens>"+ChatColor.GRAY+"- Pay tokens to another player");
				p.sendMessage(ChatColor.AQUA+"/token change <tokens>"+ChatColor.GRAY+"- Change virtual tokens to item tokens");
				p.sendMessage(ChatColor.AQUA+"/token balance"+ChatColor.GRAY+"- Your token balance");	
				return true;
			}
		}
		// Reached when the first argument matches no subcommand; false makes Bukkit send the usage
		// text.
		return false;
	}

}
