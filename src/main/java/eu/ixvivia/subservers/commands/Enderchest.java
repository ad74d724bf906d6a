/*
 * Opens ender chest inventories for a player who holds "*", Perm.getAll() or
 * Perm.getSeeEnderchest(), or who is op. With no argument the player's own chest opens, and with
 * one argument the named online player's chest opens. More arguments get the syntax line, and
 * senders other than players only produce a log entry. Tab completion lists online player names
 * for the first argument.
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

public class Enderchest implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player p) {

            // Any one of the four grants access; without them the player only gets the
            // no-permission message.
            if ((p.hasPermission("*")) || (p.hasPermission(Perm.getAll())) || (p.hasPermission(Perm.getSeeEnderchest()) || p.isOp())) {

                if (args.length == 1) {
                    // The exact-name lookup gives null for a player who is not online, which leads
                    // to the not-online message with the typed name.
                    Player target = Bukkit.getPlayerExact(args[0]);
                    if (target != null) {
                        if (target.isOnline()) {
                            // The inventory returned by the target's getEnderChest is opened in
                            // the viewer's window.
                            p.openInventory(target.getEnderChest());
                        } else {
                            p.sendMessage(Prefix.getNormal() + " The Player §c" + target.getName() + " §7is not Online!");
                        }
                    } else {
                        p.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNotOnline().replace("<player>", args[0]));
                    }
                } else if (args.length == 0) {
                    p.openInventory(p.getEnderChest());
                } else if (args.length >= 1) {
                    p.sendMessage(Prefix.getNormal() + " §7Syntax: /ec §8[§7player§8]");
                }

            } else {
                p.sendMessage(Prefix.getNormal() + " " + Messages.getNoPerms());
            }

        } else {
            CraftersAPI.SYSTEM.log(Prefix.getNormal() + " " + Messages.getNoPlayer());
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        ArrayList<String> list = new ArrayList<>();
        if (args.length == 1) {
            // Names of all online players are offered, unfiltered by any partial input.
            Bukkit.getOnlinePlayers().forEach(all -> list.add(all.getName()));
        }
        return list;
    }
}
