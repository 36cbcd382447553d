package lordaVan.TokensEconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest extends ServerTest {

    @Test
    public void enableCopiesOnlyMissingFilesAndRegistersEverythingThenStopDisables() throws Exception {
        write("config.yml", "prefix: '&7[Tokens]'\nstarting-balance: 25\nupdate-check: false\n");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new Server(folder.getRoot(), new PrintStream(bytes, true, "UTF-8")).run(new BufferedReader(new StringReader(
                "join alice op\nalice /tokenadmin\nalice /tokenshop foo\nstop\nalice /token\n")));
        String out = bytes.toString("UTF-8");

        assertTrue(out, out.startsWith("[INFO] [TokensEconomy] TokensEconomy has been enabled (V. 1.0 )"));
        assertTrue(dataFile("players.yml").isFile() && dataFile("shop.yml").isFile());
        assertEquals(25, load("config.yml").getInt("starting-balance"));
        assertTrue(out, out.contains("[alice] /tokenadmin give <player> <tokens>- Give tokens to a player"));
        assertTrue(out, out.contains("[alice] /tokenshop add <Slot> <Price>"));
        assertTrue(out, out.endsWith("[INFO] [TokensEconomy] TokensEconomy has been disabled (V. 1.0 ) \n"));
    }

    @Test
    public void aPlayersFileThatCannotBeParsedIsLeftAsItIs() throws Exception {
        write("players.yml", "Players:\n  bob: 7\n  carol: [\n");
        start("join alice");
        assertEquals("Players:\n  bob: 7\n  carol: [\n", new String(Files.readAllBytes(dataFile("players.yml").toPath()), "UTF-8"));
    }
}
