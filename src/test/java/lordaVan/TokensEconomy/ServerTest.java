package lordaVan.TokensEconomy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Runs the plug-in on the stand-in server, in a folder of its own, as README's start does. */
public abstract class ServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected final ByteArrayOutputStream output = new ByteArrayOutputStream();
    protected Server server;

    /** Enables the plug-in and hands the server the lines; returns what it printed. */
    protected String start(String... lines) throws Exception {
        server = new Server(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
        server.enable();
        return run(lines);
    }

    protected String run(String... lines) throws Exception {
        String before = output.toString("UTF-8");
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString("UTF-8").substring(before.length());
    }

    protected File dataFile(String name) {
        return new File(folder.getRoot(), "plugins/TokensEconomy/" + name);
    }

    protected void write(String name, String text) throws IOException {
        dataFile(name).getParentFile().mkdirs();
        Files.write(dataFile(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The file as it stands on disk. */
    protected FileConfiguration load(String name) {
        return YamlConfiguration.loadConfiguration(dataFile(name));
    }
}
