// Stand-in for the Minecraft server, which is not rebuilt: it loads the plug-in from plugin.yml, enables it,
// and reads joins, typed commands and clicks from standard input, printing what players and the console are sent.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private JavaPlugin plugin;

    /** A server whose plug-ins keep their data under folder/plugins. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        new Server(new File("."), System.out).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Enables the plug-in, handles each line until "stop" or the end of input, then disables it. */
    public void run(BufferedReader in) throws IOException, ReflectiveOperationException, InterruptedException {
        enable();
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            handle(line);
        }
        scheduler.finish();
        plugin.onDisable();
    }

    /** Reads plugin.yml from the classpath, creates its main class and enables it; a failure there is printed. */
    public JavaPlugin enable() throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            print("[SEVERE] Error occurred while enabling " + description.getName() + ": " + e);
        }
        return plugin;
    }

    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].startsWith("/")) {
                command(console, words, 0);
            } else if (words[0].equals("join")) {
                Player player = new Player(this, words[1], Arrays.asList(words).contains("op"), new HashSet<String>(Arrays.asList(words).subList(2, words.length)));
                players.put(words[1].toLowerCase(), player);
                print(words[1] + " joined the game");
                pluginManager.callEvent(new PlayerJoinEvent(player));
            } else if (!words[0].isEmpty()) {
                act(getPlayer(words[0]), words);
            }
        } catch (RuntimeException e) {
            print("[SEVERE] " + e + (e.getCause() == null ? "" : ", caused by " + e.getCause()));
        }
    }

    private void act(Player player, String[] words) {
        String what = words.length > 1 ? words[1] : "";
        if (player == null) {
            print("No player " + words[0] + " is online");
        } else if (what.startsWith("/")) {
            command(player, words, 1);
        } else if (what.equals("hold")) {
            int amount = words.length > 3 ? Integer.parseInt(words[3]) : 1;
            player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2].toUpperCase()), amount, (short) 0));
        } else if (what.equals("rightclick")) {
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        } else if (what.equals("click")) {
            InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2]));
            pluginManager.callEvent(event);
            print(event.isCancelled() ? "(click cancelled)" : "(click allowed)");
        } else if (what.equals("inv")) {
            player.show(player.getInventory());
        } else {
            print("Unknown line: " + String.join(" ", words));
        }
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        Command command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    /** One line of the server's output, colour codes left out. */
    public void print(String line) {
        out.println(ChatColor.stripColor(line));
    }

    /** The online player, name matched ignoring case, else null. */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
