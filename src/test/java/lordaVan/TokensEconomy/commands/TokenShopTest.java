package lordaVan.TokensEconomy.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import lordaVan.TokensEconomy.ServerTest;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class TokenShopTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        start("join alice op", "alice hold DIAMOND 2");
    }

    @Test
    public void addThenOpenShowsTheItemWithItsPrice() throws Exception {
        assertEquals("[alice] Item added to the shop.\n", run("alice /tokenshop add 4 10"));
        run("alice hold AIR");
        assertTrue(run("alice /tokenshop add 5 10").startsWith("[alice] You must have something in hand"));
        assertEquals("[alice] sees Token Shop (36 slots)\n  4: DIAMOND x2 [ 10 Tokens]\n", run("alice /tokenshop"));
        assertEquals(10, load("shop.yml").getInt("Slots.4.Price"));
    }

    @Test
    public void removeLeavesABlackPaneAtPriceZero() throws Exception {
        run("alice /tokenshop add 4 10");
        assertEquals("[alice] Item successfully removed from TokenShop!\n", run("alice /tokenshop remove 4"));
        ItemStack pane = (ItemStack) load("shop.yml").get("Slots.4.Item");
        assertEquals(Material.STAINED_GLASS_PANE, pane.getType());
        assertEquals(0, load("shop.yml").getInt("Slots.4.Price"));
        assertTrue(run("alice /tokenshop").contains("  4: STAINED_GLASS_PANE x1 damage 15 \" \"\n"));
    }

    @Test
    public void anotherWordShowsTheHelp() throws Exception {
        assertTrue(run("alice /tokenshop list").contains("[alice] /tokenshop remove <Slot>- Replace the item in a slot with black stained glass."));
    }

    @Test
    public void theShopIsReadAgainFromDiskOnReload() throws Exception {
        run("alice /tokenshop add 4 10");
        write("shop.yml", new String(java.nio.file.Files.readAllBytes(dataFile("shop.yml").toPath()), "UTF-8").replace("Price: 10", "Price: 12"));
        run("/tokenadmin reload");
        assertTrue(run("alice /tokenshop").contains("  4: DIAMOND x2 [ 12 Tokens]\n"));
    }
}
