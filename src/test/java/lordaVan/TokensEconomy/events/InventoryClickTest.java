package lordaVan.TokensEconomy.events;

import static org.junit.Assert.assertEquals;

import lordaVan.TokensEconomy.ServerTest;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import org.junit.Before;
import org.junit.Test;

public class InventoryClickTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        start("join alice op", "/tokenadmin set alice 15", "alice hold DIAMOND", "alice /tokenshop add 4 10", "alice /tokenshop remove 5",
                "alice hold AIR");
    }

    @Test
    public void buyingTakesThePriceAndGivesTheItemWithoutItsPriceLine() throws Exception {
        run("alice /tokenshop");
        assertEquals("[alice] 10 have been removed from your balance\n(click cancelled)\n", run("alice click 4"));
        assertEquals(5, load("players.yml").getInt("Players.alice"));
        assertEquals("[alice] sees Inventory (36 slots)\n  0: DIAMOND x1\n", run("alice inv"));
    }

    @Test
    public void tooFewTokensAFullInventoryPanesAndEmptySlotsCostNothing() throws Exception {
        run("/tokenadmin set alice 9", "alice /tokenshop");
        assertEquals("(click cancelled)\n(click cancelled)\n", run("alice click 5", "alice click 6"));
        assertEquals("[alice] You do not have enough Tokens.\n(click cancelled)\n", run("alice click 4"));
        assertEquals(9, load("players.yml").getInt("Players.alice"));
        assertEquals("[alice] sees Inventory (36 slots)\n", run("alice inv"));

        run("/tokenadmin set alice 15", "alice /tokenshop");
        for (int slot = 0; slot < 36; slot++) {
            server.getPlayer("alice").getInventory().setItem(slot, new ItemStack(Material.DOUBLE_PLANT));
        }
        assertEquals("[alice] Your inventory is full.\n(click cancelled)\n", run("alice click 4"));
        assertEquals(15, load("players.yml").getInt("Players.alice"));
    }

    @Test
    public void aLastLoreLineWithoutAPriceIsAnError() throws Exception {
        run("alice /token change 3", "alice /tokenshop add 7 2", "alice /tokenshop");
        assertEquals("[alice] There's an error with item price.\n(click cancelled)\n", run("alice click 7"));
    }
}
