/*
 * Echoes the joined arguments back to the sender inside the configured Send-Message text, with
 * each & turned into the § colour sign; with no arguments it shows the syntax line instead.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Prefix;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * /sendmessage answers the sender with the given text, & colour codes turned into colours.
 */
public class SendMessage implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length >= 1) {
            // For example, the args &aHi and all become §aHi all, which then replaces <text>.
            sender.sendMessage(Prefix.getNormal() + " " + Messages.getCommandSendMessage().replace("<text>", String.join(" ", args).replaceAll("&", "§")));
        } else {
            sender.sendMessage(Prefix.getNormal() + " §7Syntax: /sendmessage §8[§7text§8]");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        ArrayList<String> list = new ArrayList<>();
        if (args.length == 1) {
            // Only a placeholder hint, and only for the first argument.
            list.add("[text]");
        }
        return list;
    }
}
