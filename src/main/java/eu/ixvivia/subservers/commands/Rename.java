/*
 * Renames the item in the main hand for a player with the required grant. All arguments are
 * joined, & is turned into the § colour marker, and a gray prefix is added. An empty hand, missing
 * text, a missing grant, or a sender that isn't a player each get their own reply.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Perm;
import eu.ixvivia.subservers.getters.Prefix;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Rename implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player p) {
            StringBuilder sb = new StringBuilder();
            // All arguments are joined, each followed by a space. For example, "/rename &aSword"
            // builds "&aSword ".
            for (int i = 1; i <= args.length; i++) {
                sb.append(args[i - 1]).append(" ");
            }
            // The check is written in negated form. The specific grant is the node from
            // Perm.getRankUpPremium.
            if (!p.hasPermission("*") && !p.hasPermission(Perm.getAll()) && !p.hasPermission(Perm.getRankUpPremium()) && !p.isOp()) {
                p.sendMessage(Prefix.getNormal() + " " + Messages.getNoPerms());
            }
            else {
                if (args.length >= 1) {
                    // getItemInHand is the older form of the main-hand getter, so both this check
                    // and the next line read the main hand.
                    if (p.getItemInHand() != null && p.getItemInHand().getType() != Material.AIR) {
                        ItemStack is = p.getInventory().getItemInMainHand();
                        ItemMeta im = is.getItemMeta();
                        // "&aSword " becomes "§aSword ". The leading §7 below only applies until a
                        // colour code in the name overrides it.
                        String name = sb.toString().replaceAll("&", "§");
                        im.setDisplayName("§7" + name);
                        // getItemMeta returned a copy, so the new name only takes effect once the
                        // meta is written back to the stack.
                        is.setItemMeta(im);
                        // <name> is filled with literal replace and includes the trailing space
                        // from the join.
                        p.sendMessage(Prefix.getNormal() + " " + Messages.getItemRenamed().replaceAll("<item>", is.getType().toString()).replace("<name>", name));
                    }
                    else {
                        p.sendMessage(Prefix.getNormal() + " §7Your can't rename Air.");
                    }
                }
                else {
                    p.sendMessage(Prefix.getNormal() + " " + "§7Syntax: /rename §8[§7text§8]");
                }
            }
        }
        else {
            CraftersAPI.SYSTEM.log(Prefix.getNormal() + " " + Messages.getNoPlayer());
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        ArrayList<String> list = new ArrayList<>();
        // Only the first argument gets a "[name]" hint.
        if (args.length == 1) {
            list.add("[name]");
        }
        return list;
    }
}
