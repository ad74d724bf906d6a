/*
 * Manages player coin balances through CraftersAPI.getAPI(): add, set and remove take a player and
 * an amount, while clear takes only a player. Each action looks up an online player by exact name
 * and refuses targets that hold "*" without Perm.getAll() and without op. Amounts must be digits
 * only. The argument count picks the branch first and the subcommand second; other argument shapes
 * fall into a chain that sends a hint or the syntax line. Tab completion offers subcommands,
 * online player names and an amount placeholder by position.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Perm;
import eu.ixvivia.subservers.getters.Prefix;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class Economy implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Senders lacking both Perm.getEconomy() and op get no reply at all, since this if has no
        // else.
        if (sender.hasPermission(Perm.getEconomy()) || sender.isOp()) {

            if (args.length == 3) {
                if (args[0].equalsIgnoreCase("add")) {
                    // getPlayerExact needs the whole name, not a prefix, and gives null when that
                    // player is not online.
                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {
                        // A target with "*" but neither Perm.getAll() nor op is left unchanged and
                        // the sender is told so; a target holding "*" together with Perm.getAll()
                        // or op can still be changed.
                        if (target.hasPermission("*") && !target.hasPermission(Perm.getAll()) && !target.isOp()) {
                            sender.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyBypass().replaceAll("<player>", target.getName()));
                        } else {
                            // isNumeric allows digits only, so "-5" and "2.5" go to the error
                            // message instead of reaching parseLong.
                            if (StringUtils.isNumeric(args[2])) {
                                long amount = Long.parseLong(args[2]);
                                // The raw argument text, not the parsed long, fills <amount> in
                                // the reply.
                                String amountString = args[2];
                                CraftersAPI.getAPI().addCoins(target.getUniqueId(), amount);
                                sender.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyAdded().replaceAll("<amount>", amountString).replaceAll("<player>", target.getName()));
                            } else {
                                sender.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyError());
                            }
                        }
                    } else {
                        sender.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNotOnline().replace("<player>", args[1]));
                    }

                } else if (args[0].equalsIgnoreCase("set")) {
                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {
                        if (target.hasPermission("*") && !target.hasPermission(Perm.getAll()) && !target.isOp()) {
                            sender.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyBypass().replaceAll("<player>", target.getName()));
                        } else {
                            if (StringUtils.isNumeric(args[2])) {
                                long amount = Long.parseLong(args[2]);
                                String amountString = args[2];
                                // setCoins replaces the balance outright; a balance of 120 set
                                // with 40 becomes 40.
                                CraftersAPI.getAPI().setCoins(target.getUniqueId(), amount);
                                sender.sendMessage(Prefix.getNormal() + " " + Messages.getEconomySetted().replaceAll("<amount>", amountString).replaceAll("<player>", target.getName()));
                            } else {
                                sender.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyError());
                            }
                        }
                    } else {
                        sender.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNotOnline().replace("<player>", args[1]));
                    }

                } else if (args[0].equalsIgnoreCase("remove")) {
                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {
                        if (target.hasPermission("*") && !target.hasPermission(Perm.getAll()) && !target.isOp()) {
                            sender.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyBypass().replaceAll("<player>", target.getName()));
                        } else {
                            if (StringUtils.isNumeric(args[2])) {
                                long amount = Long.parseLong(args[2]);
                                String amountString = args[2];

                                // Removing more than the balance does not go below zero: with 80
                                // coins, "remove <player> 50" leaves 30, while "remove <player>
                                // 200" clears the balance to 0.
                                if (CraftersAPI.getAPI().getCoins(target.getUniqueId()) >= amount) {
                                    CraftersAPI.getAPI().removeCoins(target.getUniqueId(), amount);
                                } else {
                                    // A balance that is already below zero is left as it is,
                                    // because only a non-negative balance is cleared.
                                    if (CraftersAPI.getAPI().getCoins(target.getUniqueId()) >= 0L) {
                                        CraftersAPI.getAPI().clearCoins(target.getUniqueId());
                                    }
                                }

                                // The reply quotes the requested amount, even when the balance was
                                // smaller and was cleared instead.
                                sender.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyRemoved().replaceAll("<amount>", amountString).replaceAll("<player>", target.getName()));

                            } else {
                                sender.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyError());
                            }
                        }
                    } else {
                        sender.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNotOnline().replace("<player>", args[1]));
                    }
                }
            }

                // This is a separate if, so three-argument calls also reach the else-if chain
                // below; with add, set or remove in args[0] that chain matches, but neither inner
                // case applies, so no second message is sent.
                if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("clear")) {
                        Player target = Bukkit.getPlayerExact(args[1]);
                        if (target != null) {
                            if (target.hasPermission("*") && !target.hasPermission(Perm.getAll()) && !target.isOp()) {
                                sender.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyBypass().replaceAll("<player>", target.getName()));
                            } else {

                                // The balance is read before clearCoins so that the reply can
                                // state how many coins were removed.
                                String amountString = String.valueOf(CraftersAPI.getAPI().getCoins(target.getUniqueId()));

                                CraftersAPI.getAPI().clearCoins(target.getUniqueId());
                                sender.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyCleared().replaceAll("<amount>", amountString).replaceAll("<player>", target.getName()));

                            }
                        } else {
                            sender.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNotOnline().replace("<player>", args[1]));
                        }
                    }
                } else if (args.length == 0 || (args[0].equalsIgnoreCase("add"))
                        || (args[0].equalsIgnoreCase("set"))
                        || (args[0].equalsIgnoreCase("remove"))
                        || (args[0].equalsIgnoreCase("clear"))) {
                    // The chain is reached for zero arguments, or for a known subcommand with one,
                    // three or more arguments. args.length == 0 is tested first, so args[0] is
                    // never read on an empty array. "/coins add" gets the player hint, a bare
                    // "/coins" gets the syntax line, and longer calls get nothing here. A
                    // two-argument call other than clear stops in the branch above with no reply.
                    if (args.length == 1) {

                        sender.sendMessage(Prefix.getNormal() + " §7You need to set a Player");

                    } else if (args.length == 0) {

                        sender.sendMessage(Prefix.getNormal() + " §7Syntax: /coins §8[§7add§8|§7set§8|§7remove§8|§7clear§8] §8[§7player§8] §8[§7coins§8]");

                    }
                } else {
                    // An unknown subcommand with one, three or more arguments gets the syntax
                    // line.
                    sender.sendMessage(Prefix.getNormal() + " §7Syntax: /coins §8[§7add§8|§7set§8|§7remove§8|§7clear§8] §8[§7player§8] §8[§7coins§8]");
                }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        ArrayList<String> list = new ArrayList<>();
        // Suggestions depend only on position: subcommands first, then every online player's name,
        // then the amount placeholder, which is offered even after clear.
        if (args.length == 1) {
            list.add("add");
            list.add("remove");
            list.add("set");
            list.add("clear");
        } else if (args.length == 2) {
            Bukkit.getOnlinePlayers().forEach((all) -> {
                list.add(all.getName());
            });
        } else if (args.length == 3) {
            list.add("[amount]");
        }
        return list;
    }
}
