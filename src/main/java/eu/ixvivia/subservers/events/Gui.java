/*
 * Runs the rank shop inventory. Any click in a view with the shop title is cancelled so nothing
 * can be taken out, and clicks on the configured premium or ultra slots sell that rank for a fixed
 * coin price. Clicking the creator slot only sends a message. Each purchase closes the inventory
 * first, then checks the balance, removes the coins and sets the rank.
 */
package eu.ixvivia.subservers.events;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.GUI;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Prefix;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Gui implements Listener {

    private static Integer slot;

    @EventHandler
    public void clickEvent(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        // Raw slots number the top inventory first, so the configured slots point into the shop
        // itself, not the player's own inventory.
        slot = e.getRawSlot();
        // The title is compared ignoring case, including its color codes.
        if (e.getView().getTitle().equalsIgnoreCase("§7RankShop §8§l| §5§lNetwork.example")) {
            e.setCancelled(true);
            if (slot == GUI.getRSSlotPremium()) {
                p.closeInventory();
                // A balance equal to the price is enough: 14000 coins buy premium and leave 0.
                if (CraftersAPI.getAPI().getCoins(p.getUniqueId()) >= 14000L){
                    CraftersAPI.getAPI().removeCoins(p.getUniqueId(), 14000L);
                    CraftersAPI.getAPI().setRank(p, "premium");
                    p.sendMessage(Prefix.getNormal() + " " + Messages.getRankShopBuyed().replaceAll("<rank>", "Premium"));
                } else {
                    p.sendMessage(Prefix.getNormal() + " " + Messages.getRankShopError().replaceAll("<rank>", "Premium"));
                }
            } else if (slot == GUI.getRSSlotUltra()) {
                p.closeInventory();
                if (CraftersAPI.getAPI().getCoins(p.getUniqueId()) >= 100000L){
                    CraftersAPI.getAPI().removeCoins(p.getUniqueId(), 100000L);
                    CraftersAPI.getAPI().setRank(p, "ultra");
                    p.sendMessage(Prefix.getNormal() + " " + Messages.getRankShopBuyed().replaceAll("<rank>", "Ultra"));
                } else {
                    p.sendMessage(Prefix.getNormal() + " " + Messages.getRankShopError().replaceAll("<rank>", "Ultra"));
                }
            } else if (slot == GUI.getRSSlotCreator()) {
                p.closeInventory();
                // The creator rank cannot be bought, so this slot never takes coins.
                p.sendMessage(Prefix.getNormal() + " " + Messages.getRankShopErrorSpecial());
            }
        }
    }
}
