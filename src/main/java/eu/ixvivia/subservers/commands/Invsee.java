/*
 * Lets a player with the required grant open an online player's inventory by exact name, or their
 * own with no argument. Two or more arguments print the syntax. Tab completion offers online
 * player names for the only argument.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Perm;
import eu.ixvivia.subservers.getters.Prefix;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class Invsee implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player p) {
            // The specific grant is the node returned by Perm.getSeeInventory.
            if (p.hasPermission("*") || p.hasPermission(Perm.getAll()) || p.hasPermission(Perm.getSeeInventory()) || p.isOp()) {
                if (args.length == 1) {
                    // getPlayerExact needs the whole name, matched case-insensitively, and looks
                    // only among online players, so null means the player isn't online.
                    Player target = Bukkit.getPlayerExact(args[0]);
                    if (target != null) {
                        if (target.isOnline()) {
                            // This opens the target's live PlayerInventory, so items moved in the
                            // view change the target's inventory directly.
                            p.openInventory(target.getInventory());
                        } else {
                            p.sendMessage(Prefix.getNormal() + " The Player §c" + target.getName() + " §7is not Online!");
                        }
                    } else {
                        p.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNotOnline().replace("<player>", args[0]));
                    }
                }
                else if (args.length == 0) {
                    // The sender's own inventory is opened as a separate view.
                    p.openInventory(p.getInventory());
                }
                else if (args.length >= 1) {
                    p.sendMessage(Prefix.getNormal() + " " + "§7Syntax: /invsee §8[§7player§8]");
                }
            }
            else {
                p.sendMessage(Prefix.getNormal() + " " + Messages.getNoPerms());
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
        // Names are offered only for the first argument. Later positions get an empty list.
        if (args.length == 1) {
            Bukkit.getOnlinePlayers().forEach(all -> list.add(all.getName()));
        }
        return list;
    }

}
