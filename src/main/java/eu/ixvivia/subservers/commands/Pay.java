/*
 * Transfers coins between players through CraftersAPI. The sender names an online player by exact
 * name and an amount written only in digits. The sender's balance is checked first, then the
 * target is credited and the sender is debited, and both sides are told the amount as typed.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.Messages;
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

public class Pay implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player p) {
            if (args.length == 2) {
                // getPlayerExact needs the full name, ignoring case, and finds only online
                // players.
                Player target = Bukkit.getPlayerExact(args[0]);
                if (target != null) {
                    // StringUtils.isNumeric accepts only digits, so "-5" and "10.5" fail. A
                    // non-numeric amount ends the command without any message.
                    if (StringUtils.isNumeric(args[1])) {
                        // A digit string larger than Long.MAX_VALUE makes parseLong throw
                        // NumberFormatException.
                        long amount = Long.parseLong(args[1]);
                        // The raw text is kept for the messages, so "007" is shown as typed.
                        String amountString = args[1];
                        // For example, a balance of 50 and an amount of 60 give 50 < 60, so the
                        // economy error is sent and no coins move.
                        if (CraftersAPI.getAPI().getCoins(p.getUniqueId()) < amount) {
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyError());
                            // Returning false makes Bukkit also send the usage text defined for
                            // the command.
                            return false;
                        }
                        // The credit happens before the debit. Paying yourself adds and then
                        // removes the same amount, which leaves the balance as it was.
                        CraftersAPI.getAPI().addCoins(target.getUniqueId(), amount);
                        CraftersAPI.getAPI().removeCoins(p.getUniqueId(), amount);
                        p.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyPayPlayer().replaceAll("<target>", target.getName()).replaceAll("<amount>", amountString));
                        target.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyPayTarget().replaceAll("<player>", p.getName()).replaceAll("<amount>", amountString));
                    }
                }
                else {
                    p.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNotOnline().replace("<player>", args[0]));
                }

            }
            else if (args.length == 1) {
                // A name without an amount gets the same economy error message as too small a
                // balance.
                p.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyError());
            }
            else if (args.length == 0) {
                p.sendMessage(Prefix.getNormal() + " " + "§7Syntax: /pay §8[§7player§8] §8[§7amount§8]");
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
        if (args.length == 1) {
            Bukkit.getOnlinePlayers().forEach(all -> list.add(all.getName()));
        }
        else if (args.length == 2) {
            list.add("[amount]");
        }
        return list;
    }
}
