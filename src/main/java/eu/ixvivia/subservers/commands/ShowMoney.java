/*
 * Reports coin balances from CraftersAPI. With one argument, a sender holding any of five grants,
 * the console included, sees the balance of the online player it names. Senders without a grant
 * see their own balance instead, whatever the argument. With no arguments a player sees their own
 * balance and the console gets nothing, and two or more arguments produce no output.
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

public class ShowMoney implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 1) {
            // Either the economy node or the see-money node is enough, alongside the wildcard, the
            // plugin-wide node and operator status.
            if (sender.hasPermission("*") || sender.hasPermission(Perm.getAll()) || sender.hasPermission(Perm.getEconomy()) || sender.hasPermission(Perm.getSeeMoney()) || sender.isOp()) {
                // getPlayer matches a name prefix among online players, so null covers both
                // unknown and offline names.
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null) {
                    // hasPlayedBefore is false throughout a player's first session, so being online
                    // is what counts.
                    if (target.isOnline()) {
                        // Concatenating with "" turns the coin count into text for the
                        // placeholder.
                        sender.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyShowMoneyPlayer().replaceAll("<target>", target.getName()).replaceAll("<target_coins>", "" + CraftersAPI.getAPI().getCoins(target.getUniqueId())));
                    } else {
                        sender.sendMessage(Prefix.getNormal() + " §7The Player §c" + target.getName() + " §7was never Online.");
                    }
                } else {
                    sender.sendMessage(Prefix.getNormal() + " §c" + args[0] + " §7isn't a real player.");
                }
            }
            else {
                // Without a grant the argument is ignored, and a player gets their own balance.
                if (sender instanceof Player p) {
                    p.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyShowMoneySelf().replaceAll("<player_coins>", "" + CraftersAPI.getAPI().getCoins(p.getUniqueId())));
                }
                else {
                    CraftersAPI.SYSTEM.log(Prefix.getNormal() + " " + Messages.getNoPlayer());
                }
            }
        }
        else if (args.length == 0) {
            // A sender that isn't a player, sending no arguments, gets no output at all.
            if (sender instanceof Player p) {
                p.sendMessage(Prefix.getNormal() + " " + Messages.getEconomyShowMoneySelf().replaceAll("<player_coins>", "" + CraftersAPI.getAPI().getCoins(p.getUniqueId())));
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        ArrayList<String> list = new ArrayList<>();
        // Names are offered only for the first argument.
        if (args.length == 1) {
            Bukkit.getOnlinePlayers().forEach(all -> list.add(all.getName()));
        }
        return list;
    }
}
