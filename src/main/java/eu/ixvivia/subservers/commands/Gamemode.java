/*
 * Handles the gamemode command. A player with any of the checked grants changes their own game
 * mode with one argument, or an online player's game mode with two. The first argument picks the
 * mode, either by number 0 to 3 or by name, ignoring case. Each branch sets the mode and then
 * fills message templates from Messages, so the reported mode is read back from the player after
 * the change. Tab completion offers mode names for the first argument and online player names for
 * the second, and a sender that isn't a player only gets a log line.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Perm;
import eu.ixvivia.subservers.getters.Prefix;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class Gamemode implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Bukkit passes the registered command here even when an alias was typed, so aliases also
        // reach the body.
        if (cmd.getName().equalsIgnoreCase("gamemode")) {
            if (sender instanceof Player p) {
                // Any one of four grants is enough: the wildcard node, the plugin-wide node from
                // Perm.getAll, the gamemode node, or operator status. Without any of them the
                // method falls through without a message and still returns true.
                if (p.hasPermission("*") || p.hasPermission(Perm.getAll()) || p.hasPermission(Perm.getGamemode()) || p.isOp()) {
                    if (args.length == 2) {
                        // getPlayer also matches a prefix of an online player's name, so "Ste" can
                        // resolve to "Steve". Null means no online player matched.
                        final Player target = Bukkit.getPlayer(args[1]);
                        if (target == null) {
                            // The placeholder is filled with the name as typed, because no player
                            // was resolved.
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNotOnline().replace("<player>", args[1]));
                            return true;
                        }
                        // For example, "1" and "CREATIVE" both reach the creative branch. An
                        // unknown word such as "hardcore" matches no branch, so nothing changes
                        // and no message is sent.
                        if (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("survival")) {
                            target.setGameMode(GameMode.SURVIVAL);
                            // <gamemode> is filled with the enum constant name read after
                            // setGameMode, for example SURVIVAL. If the target is the sender, that
                            // player receives both the sender and the target message.
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getGamemodeSender().replaceAll("<player>", target.getName()).replaceAll("<gamemode>", target.getGameMode().toString()));
                            target.sendMessage(Prefix.getNormal() + " " + Messages.getGamemodeTarget().replaceAll("<sender>", p.getName()).replaceAll("<gamemode>", target.getGameMode().toString()));
                        }
                        else if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("creative")) {
                            target.setGameMode(GameMode.CREATIVE);
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getGamemodeSender().replaceAll("<player>", target.getName()).replaceAll("<gamemode>", target.getGameMode().toString()));
                            target.sendMessage(Prefix.getNormal() + " " + Messages.getGamemodeTarget().replaceAll("<sender>", p.getName()).replaceAll("<gamemode>", target.getGameMode().toString()));
                        }
                        else if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("adventure")) {
                            target.setGameMode(GameMode.ADVENTURE);
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getGamemodeSender().replaceAll("<player>", target.getName()).replaceAll("<gamemode>", target.getGameMode().toString()));
                            target.sendMessage(Prefix.getNormal() + " " + Messages.getGamemodeTarget().replaceAll("<sender>", p.getName()).replaceAll("<gamemode>", target.getGameMode().toString()));
                        }
                        else if (args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spectator")) {
                            target.setGameMode(GameMode.SPECTATOR);
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getGamemodeSender().replaceAll("<player>", target.getName()).replaceAll("<gamemode>", target.getGameMode().toString()));
                            target.sendMessage(Prefix.getNormal() + " " + Messages.getGamemodeTarget().replaceAll("<sender>", p.getName()).replaceAll("<gamemode>", target.getGameMode().toString()));
                        }
                    }
                    else if (args.length == 1) {
                        if (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("survival")) {
                            p.setGameMode(GameMode.SURVIVAL);
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getGamemodeSelf().replaceAll("<gamemode>", p.getGameMode().toString()));
                        }
                        else if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("creative")) {
                            p.setGameMode(GameMode.CREATIVE);
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getGamemodeSelf().replaceAll("<gamemode>", p.getGameMode().toString()));
                        }
                        else if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("adventure")) {
                            p.setGameMode(GameMode.ADVENTURE);
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getGamemodeSelf().replaceAll("<gamemode>", p.getGameMode().toString()));
                        }
                        else if (args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spectator")) {
                            p.setGameMode(GameMode.SPECTATOR);
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getGamemodeSelf().replaceAll("<gamemode>", p.getGameMode().toString()));
                        }
                    }
                    else if (args.length == 0) {
                        p.sendMessage(Prefix.getNormal() + " " + "§7Syntax: /gamemode §8[§70§8|§71§8|§72§8|§73§8]");
                    }
                }
            }
            else {
                CraftersAPI.SYSTEM.log(Prefix.getNormal() + " " + Messages.getNoPlayer());
            }
        }
        // Returning true keeps Bukkit from also sending the command's usage text.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        // Only the four mode names are offered, not the numbers 0 to 3. Any other argument
        // position gets an empty list, so no suggestions appear there.
        ArrayList<String> list = new ArrayList<>();
        if (args.length == 1) {
            list.add("adventure");
            list.add("creative");
            list.add("spectator");
            list.add("survival");
        }
        else if (args.length == 2) {
            Bukkit.getOnlinePlayers().forEach(all -> list.add(all.getName()));
        }
        return list;
    }
}
