/*
 * Builds a 27-slot rank shop menu each time a player runs the command and opens it for them. The
 * item type, display name, lore and slot of each of three entries come from GUI getters. No
 * permission is checked, and a sender that isn't a player gets a log line.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.GUI;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Prefix;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RankShop implements CommandExecutor {

    /**
     * The field is static and replaced on every call, so it only ever holds the most recently
     * built menu.
     */
    private static Inventory inv;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player p) {
            // 27 slots give three rows of nine. The holder is null, so the inventory belongs to no
            // block or entity.
            inv = Bukkit.createInventory(null, 27, "§7RankShop §8§l| §5§lNetwork.example");
            // Material.getMaterial returns null for a name that matches no Material constant, and
            // an ItemStack built from null throws. The configured names must therefore be valid
            // material names.
            ItemStack premium = new ItemStack(Material.getMaterial(GUI.getRSItemPremium()));
            ItemStack ultra = new ItemStack(Material.getMaterial(GUI.getRSItemUltra()));
            ItemStack creator = new ItemStack(Material.getMaterial(GUI.getRSItemCreator()));
            // getItemMeta hands back a copy, so each edited meta has to be written back with
            // setItemMeta below.
            ItemMeta premium_meta = premium.getItemMeta();
            ItemMeta ultra_meta = ultra.getItemMeta();
            ItemMeta creator_meta = creator.getItemMeta();
            premium_meta.setDisplayName(GUI.getRSNamePremium());
            ultra_meta.setDisplayName(GUI.getRSNameUltra());
            creator_meta.setDisplayName(GUI.getRSNameCreator());
            premium_meta.setLore(GUI.getRSLorePremium());
            ultra_meta.setLore(GUI.getRSLoreUltra());
            creator_meta.setLore(GUI.getRSLoreCreator());
            premium.setItemMeta(premium_meta);
            ultra.setItemMeta(ultra_meta);
            creator.setItemMeta(creator_meta);
            // Slot indexes from GUI must fall within 0 to 26 for this 27-slot inventory.
            inv.setItem(GUI.getRSSlotPremium(), premium);
            inv.setItem(GUI.getRSSlotUltra(), ultra);
            inv.setItem(GUI.getRSSlotCreator(), creator);
            p.openInventory(inv);

        }
        else {
            CraftersAPI.SYSTEM.log(Prefix.getNormal() + " " + Messages.getNoPlayer());
        }
        return true;
    }
}
