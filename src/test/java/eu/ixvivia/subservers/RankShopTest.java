/*
 * Opens /rankshop and checks the 27-slot inventory built from guis.yml: names, materials, slots
 * and price lore. It then buys by clicking slots. Premium at slot 10 costs 14000, Ultra at 13 is
 * refused when coins fall short, and Creator at 16 is never sold. Every click's output is checked
 * for "takes".
 */
package eu.ixvivia.subservers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class RankShopTest extends ServerTest {

    @Test
    void rankShopShowsTheRanksFromGuisYml() {
        run("join Lea");
        assertSaid("Lea /rankshop", "[Lea] opens \"RankShop | Network.example\": 10 GOLD_BLOCK \"Premium\" 13 DIAMOND_BLOCK \"Ultra\" 16 NETHER_BRICK \"Creator\"");
        Inventory shop = server.getPlayerExact("Lea").getOpenInventory().getTopInventory();
        assertEquals(27, shop.getSize());
        ItemMeta premium = shop.getItem(10).getItemMeta();
        assertEquals("§6§lPremium", premium.getDisplayName());
        assertEquals(List.of("§7A Rank for a small Price.", "§7Price: §a14.000"), premium.getLore());
        assertEquals(List.of("§7The Rank for Creators.", "§7Price: §cUNAVAILABLE"), shop.getItem(16).getItemMeta().getLore());
    }

    @Test
    void clickingARankBuysItWithEnoughCoins() {
        run("join Max");
        run("quit Max");
        // Joined, quit and joined again, as EconomyTest's played() does, before coins are set.
        run("join Max");
        run("/coins set Max 20000");
        run("Max /rankshop");
        List<String> bought = assertSaid("click Max 10", "[Max] closes the inventory", "[Max] » CS × You buyed the Rank Premium",
                "CONSOLE issued server command: lp user Max parent set premium");
        // 20000 − 14000 = 6000; the lore shows that price as 14.000.
        assertSaid("Max /money", "Your Coins: 6000");
        run("Max /rankshop");
        List<String> tooPoor = assertSaid("click Max 13", "You doesn't have enough money to buy the Rank Ultra");
        // The balance is still 6000, so the refused purchase took no coins.
        assertSaid("Max /money", "Your Coins: 6000");
        run("Max /rankshop");
        List<String> special = assertSaid("click Max 16", "You can't buy the Creator rank");
        // Whether the purchase succeeds, lacks coins or is not for sale, no output line may
        // contain "takes".
        for (List<String> click : List.of(bought, tooPoor, special)) {
            assertFalse(click.toString().contains("takes"), click.toString());
        }
    }
}
