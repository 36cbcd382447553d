/*
 * Handles /tokenadmin for any sender, console included. With no argument it lists the subcommands;
 * give, take and set change a balance under "Players.<name>" in the player configuration; and
 * reload re-reads the three YAML files. Amounts here are parsed and stored as doubles, and every
 * balance change is written by saveCustomConfig and then re-read by reloadCustomConfig. Each
 * subcommand block returns on every path, so the blocks run as alternatives even though they are
 * joined by plain if statements.
 */
package lordaVan.TokensEconomy.commands;

import lordaVan.TokensEconomy.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TokenAdmin implements CommandExecutor {

	/**
	 * Static, so each new TokenAdmin replaces the plugin reference seen by all instances.
	 */
	private static Main plugin;
	public TokenAdmin (Main pl) {
		plugin = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//---------- H E L P
		if(args.length == 0) {	
			// The list needs tokeneconomy.admin or tokeneconomy.admin.*, while each subcommand
			// needs its own node or tokeneconomy.admin.*. A sender holding tokeneconomy.admin
			// alone therefore sees the list but can run none of the subcommands.
			if(sender.hasPermission("tokeneconomy.admin") || sender.hasPermission("tokeneconomy.admin.*")) {
				sender.sendMessage(ChatColor.GRAY + "[]----------------- " + ChatColor.AQUA + " TokenEconomy " + ChatColor.GRAY + " ------------------[]");
				sender.sendMessage(ChatColor.GREEN + "/tokenadmin reload" + ChatColor.GRAY + "- Reload the config file");
				sender.sendMessage(ChatColor.GREEN + "/tokenadmin give <player> <tokens>" + ChatColor.GRAY + "- Give tokens to a player");
				sender.sendMessage(ChatColor.GREEN + "/tokenadmin take <player> <tokens>" + ChatColor.GRAY + "- Take tokens from a player");
				sender.sendMessage(ChatColor.GREEN + "/tokenadmin set <player> <tokens>" + ChatColor.GRAY + "- Set token balance of a player");
				return true;
			}else {
				sender.sendMessage(ChatColor.RED + "You do not have enough permissions");
				return false;
			}
		}		
		//----------C O M M N D S 
		if (args.length > 0) {
			// An online player's balance is kept under his own name, however it is typed.
			if(args.length > 1 && plugin.getServer().getPlayer(args[1]) != null) {
				// Example: typing steve while Steve is online writes Players.Steve. An offline
				// name stays as typed and is used as the key exactly.
				args[1] = plugin.getServer().getPlayer(args[1]).getName();
			}
			//----------G I V E
			if(args[0].toLowerCase().equalsIgnoreCase("give")) {
				if(sender.hasPermission("tokeneconomy.admin.*") || sender.hasPermission("tokeneconomy.admin.give")) {
					if (args.length != 3) {
						sender.sendMessage(ChatColor.RED+"Usage: /tokenadmin give <player> <tokens>");
						return false;
					}
					try {
						// Give only works for an online target, while take and set also accept
						// offline names.
						Player p = plugin.getServer().getPlayer(args[1]);
						if(p != null) {
							// A missing entry reads as 0.0 and parseDouble accepts decimals, so a
							// stored 10 plus "2.5" writes 12.5.
							plugin.getCustomConfig().set("Players."+args[1], plugin.getCustomConfig().getDouble("Players."+args[1])+ Double.parseDouble(args[2]));
							// Saved before the reload so the change survives the re-read from
							// disk.
							plugin.saveCustomConfig();
							plugin.reloadCustomConfig();
							sender.sendMessage(ChatColor.GREEN+"Sent "+ChatColor.GRAY+args[2]+ChatColor.GREEN+" Tokens to "+ChatColor.GRAY+args[1]);	
							p.sendMessage(ChatColor.GRAY+args[2]+ChatColor.GREEN+" Tokens has been sent by an admin");	
							return true;
						}else {
							sender.sendMessage(ChatColor.RED+"Player not online.");			
							return false;
						}
					}catch(NumberFormatException e) {		
						e.printStackTrace();	
						sender.sendMessage(ChatColor.RED+"Usage: /tokenadmin give <player> <tokens>");
						return false;
					} 
				}else {		
					sender.sendMessage(ChatColor.RED+"You do not have enough permissions");		
					return false;		
				}
				//----------T A K E
			}if(args[0].toLowerCase().equalsIgnoreCase("take")) {
				if(sender.hasPermission("tokeneconomy.admin.*") || sender.hasPermission("tokeneconomy.admin.take")) {
					if (args.length != 3) {
						sender.sendMessage(ChatColor.RED+"Usage: /tokenadmin take <player> <tokens>");
						return false;
					}
					try {
						// Subtracts from the stored value, e.g. 10 minus 3 writes 7, and the
						// target need not be online.
						plugin.getCustomConfig().set("Players."+args[1], plugin.getCustomConfig().getDouble("Players."+args[1])- Double.parseDouble(args[2]));
						plugin.saveCustomConfig();
						plugin.reloadCustomConfig();	
						sender.sendMessage(ChatColor.GREEN+"Removed "+ChatColor.GRAY+args[2]+" Tokens from "+ChatColor.GRAY+args[1]);
						// The target is looked up only to notify them, after the change is saved.
						Player p = plugin.getServer().getPlayer(args[1]);
						if(p != null) {
							p.sendMessage(ChatColor.GRAY+args[2]+ChatColor.GREEN+" Tokens has been removed from you by an admin");
						}
						return true;
					}catch(NumberFormatException e) {			
						e.printStackTrace();		
						sender.sendMessage(ChatColor.RED+"Usage: /tokenadmin take <player> <tokens>");
						return false;
					} 
				}else {		
					sender.sendMessage(ChatColor.RED+"You do not have enough permissions");		
					return false;		
				}
				//----------S E T
			}if(args[0].toLowerCase().equalsIgnoreCase("set")) {
				if(sender.hasPermission("tokeneconomy.admin.*") || sender.hasPermission("tokeneconomy.admin.set")) {
					if (args.length != 3) {
						sender.sendMessage(ChatColor.RED+"Usage: /tokenadmin set <player> <tokens>");
						return false;
					}
					try {
						// Overwrites the stored value whatever it was, and creates the entry for a
						// name not yet stored.
						plugin.getCustomConfig().set("Players."+args[1], Double.parseDouble(args[2]));		
						plugin.saveCustomConfig();
						plugin.reloadCustomConfig();		
						sender.sendMessage(ChatColor.GREEN+"Tokens of "+ChatColor.GRAY+args[1]+" set to "+ChatColor.GRAY+args[2]);
						Player p = plugin.getServer().getPlayer(args[1]);
						if(p != null) {
							p.sendMessage(ChatColor.GREEN+"Your Tokens has been modified by an admin");
						}
						return true;
					}catch(NumberFormatException e) {	
						e.printStackTrace();	
						sender.sendMessage(ChatColor.RED+"Usage: /tokenadmin set <player> <tokens>");
						return false;
					} 
				}else {	
					sender.sendMessage(ChatColor.RED+"You do not have enough permissions");	
					return false;	
				}
				//----------R E L O A D
			}if(args[0].toLowerCase().equalsIgnoreCase("reload")) {
				if(sender.hasPermission("tokeneconomy.admin.*") || sender.hasPermission("tokeneconomy.admin.reload")) {
					// JavaPlugin's own reload of config.yml into getConfig(), separate from Main's
					// private config field. The two following calls throw IllegalStateException if
					// a file cannot be read, leaving that configuration in place and sending no
					// confirmation.
					plugin.reloadConfig();
					plugin.reloadCustomConfig();
					plugin.reloadShopConfig();
					sender.sendMessage(ChatColor.GREEN+"Configs reloaded");
					return true;
				}else {
					sender.sendMessage(ChatColor.RED+"You do not have enough permissions");		
					return false;		
				}
			}
			// Reached for unknown subcommands.
			sender.sendMessage(ChatColor.RED+"Unknown command. Type /tokenadmin for a list of commands");	
			return false;
		}
		return false;
	}
}
