/*
 * Sends a private message from one player to another online player. Every argument after the name
 * is joined into the text, and formats from Formats are filled in for both sides. The command
 * rejects messages to oneself, a missing text, or no arguments at all, each with its own notice.
 * Tab completion offers online names and then a placeholder.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.Formats;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Prefix;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class Message implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player p) {
            if (args.length >= 2) {
                StringBuilder sb = new StringBuilder();
                // The loop runs i from 2 to args.length and appends args[i - 1], so it collects
                // everything after the name. For example, "/msg Alex hi there" builds "hi there "
                // with a trailing space.
                for (int i = 2; i <= args.length; i++) {
                    sb.append(args[i - 1]).append(" ");
                }
                // The typed name is compared with the sender's full name, ignoring case.
                if (!args[0].equalsIgnoreCase(p.getName())) {
                    // getPlayer matches a name prefix among online players, so the reply shows the
                    // resolved full name.
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target == null) {
                        p.sendMessage(Prefix.getMsg() + " " + Messages.getPlayerNotOnline().replace("<player>", args[0]));
                        return true;
                    }
                    // <message> is filled with literal replace, so characters such as $ or \ in
                    // the text are not read as group references. Names go through replaceAll.
                    p.sendMessage(Prefix.getMsg() + " " + Formats.getFormatMsgPlayer().replaceAll("<target>", target.getName()).replace("<message>", sb.toString()));
                    target.sendMessage(Prefix.getMsg() + " " + Formats.getFormatMsgTarget().replaceAll("<player>", p.getName()).replace("<message>", sb.toString()));
                }
                else {
                    p.sendMessage(Prefix.getMsg() + " " + "§7You can't send yourself a message.");
                }
            }
            else if (args.length == 1) {
                p.sendMessage(Prefix.getMsg() + " " + "§7You need to set a message.");
            }
            else if (args.length == 0) {
                p.sendMessage(Prefix.getMsg() + " " + "§7Syntax: /msg §8[§7player§8] §8[§7message§8]");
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
        // The first argument gets online names and the second gets a "[message]" hint. Later words
        // get no suggestions.
        if (args.length == 1) {
            Bukkit.getOnlinePlayers().forEach(all -> list.add(all.getName()));
        }
        else if (args.length == 2) {
            list.add("[message]");
        }
        return list;
    }
}
