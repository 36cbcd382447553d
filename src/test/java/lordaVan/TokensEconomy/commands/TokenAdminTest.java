package lordaVan.TokensEconomy.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import lordaVan.TokensEconomy.ServerTest;

import org.junit.Test;

public class TokenAdminTest extends ServerTest {

    @Test
    public void giveTakeAndSetFromTheConsoleAndAnOp() throws Exception {
        String out = start("join alice op", "join bob", "/tokenadmin give BOB 10", "alice /tokenadmin take Bob 3", "/tokenadmin set carol 2.5");
        assertTrue(out, out.contains("[console] Sent 10 Tokens to bob\n[bob] 10 Tokens has been sent by an admin"));
        assertTrue(out, out.contains("[alice] Removed 3 Tokens from bob\n[bob] 3 Tokens has been removed from you by an admin"));
        assertTrue(out, out.contains("[console] Tokens of carol set to 2.5"));
        assertEquals(7.0, load("players.yml").getDouble("Players.bob"), 0);
        assertEquals(2.5, load("players.yml").getDouble("Players.carol"), 0);
    }

    @Test
    public void refusals() throws Exception {
        start("join bob");
        assertTrue(run("bob /tokenadmin set bob 100").contains("[bob] You do not have enough permissions"));
        String out = run("/tokenadmin give carol 5");
        assertTrue(out, out.startsWith("[console] Player not online.\n"));
        assertFalse(out, out.contains("Unknown command"));
        assertEquals(0, load("players.yml").getInt("Players.bob"));
        assertEquals(null, load("players.yml").get("Players.carol"));
    }

    @Test
    public void reloadReadsPlayersAndConfigFromDisk() throws Exception {
        start("join alice");
        write("players.yml", "Players:\n  alice: 42\n");
        write("config.yml", "prefix: '&7[Tokens]'\nstarting-balance: 9\nupdate-check: false\n");
        assertEquals("[console] Configs reloaded\n", run("/tokenadmin reload"));
        run("/tokenadmin give alice 1", "join carol");
        assertEquals(43, load("players.yml").getInt("Players.alice"));
        assertEquals(9, load("players.yml").getInt("Players.carol"));

        write("players.yml", "Players:\n  alice: [\n");
        assertTrue(run("/tokenadmin reload").contains("An internal error occurred"));
        run("join dave");
        assertEquals(43, load("players.yml").getInt("Players.alice"));
    }
}
