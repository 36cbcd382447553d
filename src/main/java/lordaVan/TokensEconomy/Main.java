/*
 * Bukkit plugin entry point that, on enable, copies and loads three YAML files from the data
 * folder, then attaches three command executors and three event listeners, each given this plugin.
 * The players and shop configurations live in fields here and are reached through getters. Callers
 * change the player configuration, call saveCustomConfig to write it, then call reloadCustomConfig
 * to re-read it. That order matters because a reload builds a fresh configuration from disk and
 * replaces the field, so anything not saved first is dropped.
 */
package lordaVan.TokensEconomy;

import lordaVan.TokensEconomy.commands.Token;
import lordaVan.TokensEconomy.commands.TokenAdmin;
import lordaVan.TokensEconomy.commands.TokenShop;
import lordaVan.TokensEconomy.events.InventoryClick;
import lordaVan.TokensEconomy.events.PlayerJoin;
import lordaVan.TokensEconomy.events.RightClickSun;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	/**
	 * Set by createConfig; the reload methods rebuild a path only if it is still null.
	 */
	private File configf, playerf, shopf;
	/**
	 * Only player and shop have getters; config is loaded here but not handed out by this class.
	 */
	private FileConfiguration config, player, shop;
	
	@Override
	public void onEnable(){
		PluginDescriptionFile DescriptionFile = this.getDescription();
		// Runs first so the player and shop configurations exist before any command or listener
		// can read them.
		createConfig();
		// Each command name must be declared in plugin.yml, otherwise getCommand returns null and
		// setExecutor throws, failing the enable.
		getCommand("Token").setExecutor(new Token(this));
	    getCommand("TokenAdmin").setExecutor(new TokenAdmin(this));
	    getCommand("TokenShop").setExecutor(new TokenShop(this));
	    registerEvents();
	    getLogger().info(DescriptionFile.getName() + " has been enabled (V. "+DescriptionFile.getVersion()+" ) ");
	}

	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		getLogger().info(pdfFile.getName() + " has been disabled (V. "+pdfFile.getVersion()+" ) ");		
	}
	
	private void registerEvents() {
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new InventoryClick(this), this);
		pm.registerEvents(new RightClickSun(this), this);
		pm.registerEvents(new PlayerJoin(this), this);
		
	}

	/**
	 * Copies each bundled default file into the data folder only if it is missing, so an existing
	 * file is never overwritten, then loads all three. A config.yml load failure is only printed. A
	 * players.yml or shop.yml that cannot be parsed stops the enable, so no save overwrites it.
	 */
	private void createConfig()
	{
		configf = new File(getDataFolder(), "config.yml");
		playerf = new File(getDataFolder(), "players.yml");
		shopf = new File(getDataFolder(), "shop.yml");
		if (!configf.exists())
		{
			this.configf.getParentFile().mkdirs();
			saveResource("config.yml", false);
		}
		if (!playerf.exists())
		{
			this.playerf.getParentFile().mkdirs();
			saveResource("players.yml", false);
		}
		if (!shopf.exists())
		{
			this.shopf.getParentFile().mkdirs();
			saveResource("shop.yml", false);
		}

		config = new YamlConfiguration();
		player = new YamlConfiguration();
		shop = new YamlConfiguration();
		try {
			config.load(configf);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
		try {
			// An IOException here is only printed, and player stays an empty configuration.
			player.load(playerf);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
		try {
			shop.load(shopf);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}

	}
	
	/**
	 * Re-reads players.yml into a new configuration that replaces player, then sets the bundled
	 * players.yml as its defaults so keys absent from the file resolve to the bundled values. Set
	 * calls not yet saved are lost.
	 */
	public void reloadCustomConfig() {
	    if (playerf == null) {
	    	playerf = new File(getDataFolder(), "players.yml");
	    }
	    player = readConfig(playerf);
	 
	    Reader defConfigStream = null;
		try {
			// Java guarantees UTF-8 support, so this catch does not run and defConfigStream ends
			// up non-null.
			defConfigStream = new InputStreamReader(this.getResource("players.yml"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        player.setDefaults(defConfig);
	    }
	}
	
	/**
	 * Same steps as reloadCustomConfig, applied to shop.yml and the shop field.
	 */
	public void reloadShopConfig() {
	    if (shopf == null) {
	    	shopf = new File(getDataFolder(), "shop.yml");
	    }
	    shop = readConfig(shopf);
	 
	    Reader defConfigStream = null;
	    try {
			defConfigStream = new InputStreamReader(this.getResource("shop.yml"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        shop.setDefaults(defConfig);
	    }
	}
	/**
	 * Reads a YAML file into a new configuration. A file that cannot be read throws, so the
	 * caller's loaded configuration stays in place and the next save does not empty the file.
	 */
	private FileConfiguration readConfig(File file) {
		FileConfiguration read = new YamlConfiguration();
		try {
			read.load(file);
		} catch (IOException | InvalidConfigurationException e) {
			throw new IllegalStateException(e);
		}
		return read;
	}
	/**
	 * Writes the in-memory player configuration over players.yml, and an IOException is only
	 * printed. Defaults attached by reloadCustomConfig are not written, only values set on the
	 * configuration itself.
	 */
	public void saveCustomConfig() {
	    try {
	    	player.save(playerf);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
	public void saveShopConfig() {
	    try {
	    	shop.save(shopf);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Both getters return the live object. After a reload the field holds a new one, so callers
	 * should fetch it again rather than keep a reference.
	 */
	public FileConfiguration getShopConfig() {
	    return shop;
	}
	public FileConfiguration getCustomConfig() {
	    return player;
	}
}
