/*
 * Pushes earlier chat off screen by sending blank lines and then a notice. clearglobalchat sends
 * them to every player and needs one of three permissions. clearprivatechat sends them only to the
 * caller and has no permission check.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Perm;
import eu.ixvivia.subservers.getters.Prefix;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatClear implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        int i = 0;

        if (sender instanceof Player p) {
            if (cmd.getName().equalsIgnoreCase("clearglobalchat")) {

                if ((p.hasPermission(Perm.getAll())) || (p.hasPermission("*")) || p.hasPermission(Perm.getChatClear())) {

                    // i advances by two each pass
                    for (i = 0; i <= 125; i++) {
                        // With the loop step, i takes the odd values 1, 3, ..., 125 inside the
                        // body, so 63 blank lines are broadcast; 125 is odd, so the notice fires
                        // on the final pass, and the next step to 126 ends the loop.
                        i++;

                        Bukkit.broadcastMessage(" ");
                        // <player> is replaced with the caller's name, so everyone sees who
                        // cleared the chat.
                        if (i == 125) Bukkit.broadcastMessage(Prefix.getNormal() + " " + Messages.getChatClearPublic().replaceAll("<player>", p.getName()));
                    }
                } else p.sendMessage(Prefix.getNormal() + " " + Messages.getNoPerms());

            } else if (cmd.getName().equalsIgnoreCase("clearprivatechat")) {

                // i advances by two each pass
                for (i = 0; i <= 125; i++) {
                    // Same odd-value trace as above: 63 blank lines go to the caller alone, then
                    // the private notice on the pass where i is 125.
                    i++;

                    p.sendMessage(" ");
                    if (i == 125) p.sendMessage(Prefix.getNormal() + " " + Messages.getChatClearPrivate());
                }
            }
        } else {
            // Console and other non-player senders only produce a log line.
            CraftersAPI.SYSTEM.log(Prefix.getNormal() + " " + Messages.getNoPlayer());
        }

        return true;
    }
}
