package lordaVan.TokensEconomy.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import lordaVan.TokensEconomy.ServerTest;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class TokenTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        start("join alice op", "join bob tokeneconomy.balance", "/tokenadmin set alice 50");
    }

    @Test
    public void helpForPlayersAndTheConsoleIsRefused() throws Exception {
        String out = run("alice /token help", "/token");
        assertTrue(out, out.contains("[alice] /token pay <player> <tokens>- Pay tokens to another player"));
        assertTrue(out, out.contains("[console] You can only use tokensadmin commands."));
    }

    @Test
    public void payMovesTokensAndSaves() throws Exception {
        String out = run("alice /token pay bob 20");
        assertEquals("[alice] Sent 20 Tokens to bob\n[bob] 20 Tokens has been sent by alice\n", out);
        assertEquals(30, load("players.yml").getInt("Players.alice"));
        assertEquals(20, load("players.yml").getInt("Players.bob"));
    }

    @Test
    public void payRefusals() throws Exception {
        assertTrue(run("alice /token pay bob 51").contains("[alice] You do not have enough Tokens."));
        assertTrue(run("alice /token pay bob 0").contains("[alice] Quantity of Tokens must be positive."));
        assertTrue(run("alice /token pay bob abc").startsWith("[alice] Usage: /token pay <player> <tokens>"));
        assertTrue(run("alice /token pay carol 5").contains("[alice] Player not online."));
        assertTrue(run("bob /token pay alice 5").contains("[bob] You do not have enough permissions"));
        assertEquals(50, load("players.yml").getInt("Players.alice"));
        assertEquals(0, load("players.yml").getInt("Players.bob"));
    }

    @Test
    public void balanceOwnAndOthers() throws Exception {
        assertEquals("[alice] Your token balance is: 50\n", run("alice /token balance"));
        assertEquals("[alice] Token balance of bob is: 0\n", run("alice /token bal bob"));
        assertTrue(run("bob /token bal alice").contains("[bob] You do not have enough permissions"));
    }

    @Test
    public void changeGivesTheTokensItemAndRightClickTakesItBack() throws Exception {
        assertEquals("", run("alice /token change 5", "alice /token change 5"));
        ItemStack hand = server.getPlayer("alice").getItemInHand();
        assertEquals(Material.DOUBLE_PLANT, hand.getType());
        assertEquals("\u00a7b\u00a7lTokens", hand.getItemMeta().getDisplayName());
        assertEquals("[\u00a7e5 Tokens]", hand.getItemMeta().getLore().toString());
        assertEquals(2, hand.getAmount());
        assertEquals(40, load("players.yml").getInt("Players.alice"));

        assertEquals("[alice] Exchange successfully done.\n", run("alice rightclick"));
        assertEquals(1, server.getPlayer("alice").getItemInHand().getAmount());
        run("alice rightclick");
        assertEquals(Material.AIR, server.getPlayer("alice").getItemInHand().getType());
        assertEquals(50, load("players.yml").getInt("Players.alice"));
    }

    @Test
    public void changeRefusals() throws Exception {
        assertTrue(run("alice /token change x").startsWith("[alice] Usage: /token change <tokens>"));
        assertTrue(run("alice /token change -1").contains("[alice] Quantity of Tokens must be positive."));
        assertTrue(run("alice /token change 51").contains("[alice] You do not have enough tokens"));
        for (int slot = 0; slot < 36; slot++) {
            server.getPlayer("alice").getInventory().setItem(slot, new ItemStack(Material.DIAMOND));
        }
        assertTrue(run("alice /token change 5").contains("[alice] Your inventory is full."));
        assertEquals(50, load("players.yml").getInt("Players.alice"));
        assertFalse(run("alice inv").contains("DOUBLE_PLANT"));
    }
}
