/*
 * Grants or revokes server operator status for one online player, named as the only argument; the
 * boolean chosen at construction decides which, and Deop passes false. Only senders holding the *
 * node, the configured all-permissions node or operator status may use it. Tab completion offers
 * online player names for the first argument.
 */
package eu.ixvivia.subservers.commands;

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

/**
 * /addoperator makes an online player a server operator; Deop takes that away with /removeoperator.
 */
public class Op implements CommandExecutor, TabCompleter {

    /**
     * true for /addoperator and false for /removeoperator; it also picks the added or the removed
     * message.
     */
    private final boolean op;

    public Op() {
        this(true);
    }

    protected Op(boolean op) {
        this.op = op;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender.hasPermission("*") || sender.hasPermission(Perm.getAll()) || sender.isOp()) {
            if (args.length == 1) {
                // getPlayerExact matches the whole name, ignoring case, so a partial name counts
                // as not online.
                Player target = Bukkit.getPlayerExact(args[0]);
                if (target != null) {
                    target.setOp(op);
                    // <player> is filled with the target's own name, not with the typed argument.
                    sender.sendMessage(Prefix.getNormal() + " " + (op ? Messages.getOperatorAdded() : Messages.getOperatorRemoved()).replaceAll("<player>", target.getName()));
                } else {
                    sender.sendMessage(Prefix.getNormal() + " " + Messages.getPlayerNotOnline().replace("<player>", args[0]));
                }
            } else {
                // Any argument count other than one, zero included, shows the syntax line with the
                // command's registered name.
                sender.sendMessage(Prefix.getNormal() + " §7Syntax: /" + cmd.getName() + " §8[§7player§8]");
            }
        } else {
            sender.sendMessage(Prefix.getNormal() + " " + Messages.getNoPerms());
        }
        // Returning true in every branch keeps Bukkit from printing the command's usage text.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        ArrayList<String> list = new ArrayList<>();
        if (args.length == 1) {
            Bukkit.getOnlinePlayers().forEach(all -> list.add(all.getName()));
        }
        return list;
    }
}
