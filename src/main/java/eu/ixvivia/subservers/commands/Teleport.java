/*
 * Handles two teleport commands in one executor, branching on the command name: tpo moves the
 * sender to a named player, and tphere pulls the named player to the sender. Both apply the same
 * guards in order: the sender must be a player, then hold the wildcard, the all-permission, the
 * command's own permission or operator status, then give exactly one argument naming an online
 * player. Tab completion lists online player names for the first argument.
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

public class Teleport implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Matched ignoring case; both command blocks are tested in turn, and a name fits at most
        // one of them.
        if (cmd.getName().equalsIgnoreCase("tpo")){
            if (sender instanceof Player p){
                if (p.hasPermission("*") || p.hasPermission(Perm.getAll()) || p.hasPermission(Perm.getTeleportTo()) || p.isOp()) {
                    if (args.length == 1){
                        // getPlayerExact needs the full name, ignoring case, and gives null for
                        // anyone offline, so typing Ste for Steve finds nobody.
                        Player target = Bukkit.getPlayerExact(args[0]);
                        if (target != null && target.isOnline()){
                            // Uses the target's location at this moment; the sender does not
                            // follow the target's later movement.
                            p.teleport(target.getLocation());
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getTeleportHere());
                        } else {
                            if (target == null || !target.isOnline()){
                                // Echoes the typed name, since there is no Player object to read a
                                // name from.
                                p.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNotOnline().replace("<player>", args[0]));
                            } else {
                                if (!target.hasPlayedBefore()){
                                    p.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNeverOnline().replaceAll("<player>", target.getName()));
                                }
                            }
                        }
                    } else {
                        // Only zero arguments print the syntax hint here; two or more arguments
                        // get no reply.
                        if (args.length == 0 || args.length <= 1){
                            p.sendMessage(Prefix.getNormal() + " §7Syntax: /tpo §8[§7player§8]");
                        }
                    }
                } else {
                    p.sendMessage(Prefix.getNormal() + " " + Messages.getNoPerms());
                }
            } else {
                CraftersAPI.SYSTEM.log(Prefix.getNormal() + " " + Messages.getNoPlayer());
            }
        }

        if (cmd.getName().equalsIgnoreCase("tphere")){
            if (sender instanceof Player p){
                if (p.hasPermission("*") || p.hasPermission(Perm.getAll()) || p.hasPermission(Perm.getTeleportHere()) || p.isOp()) {
                    if (args.length == 1){
                        Player target = Bukkit.getPlayerExact(args[0]);
                        if (target != null && target.isOnline()){
                            // Moves the other way from tpo: the target lands at the sender's
                            // position, and both sides are told.
                            target.teleport(p.getLocation());
                            // <target> and <player> are each filled with the other party's name.
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getTeleportToPlayer().replaceAll("<target>", target.getName()));
                            target.sendMessage(Prefix.getNormal() + " " + Messages.getTeleportToTarget().replaceAll("<player>", p.getName()));
                        } else {
                            if (target == null || !target.isOnline()){
                                p.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNotOnline().replace("<player>", args[0]));
                            } else {
                                if (!target.hasPlayedBefore()){
                                    p.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNeverOnline().replaceAll("<player>", target.getName()));
                                }
                            }
                        }
                    } else {
                        if (args.length == 0 || args.length <= 1){
                            p.sendMessage(Prefix.getNormal() + " §7Syntax: /tphere §8[§7player§8]");
                        }
                    }
                } else {
                    p.sendMessage(Prefix.getNormal() + " " + Messages.getNoPerms());
                }
            } else {
                // Sends the reply to the console sender directly instead of the log call used by
                // tpo.
                Bukkit.getConsoleSender().sendMessage(Prefix.getNormal() + " " + Messages.getNoPlayer());
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        ArrayList<String> list = new ArrayList<>();

        if (args.length == 1){
            // Suggests every online name, including the sender's own.
            Bukkit.getOnlinePlayers().forEach(all -> list.add(all.getName()));
        }
        return list;
    }
}
