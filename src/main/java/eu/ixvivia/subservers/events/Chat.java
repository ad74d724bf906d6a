/*
 * Rewrites each chat message before it is shown. Names of online players become highlighted
 * mentions first. Admins then get color codes and a framed admin format, while everyone else
 * passes through team-chat routing, a command and word blacklist, a capital-letter check and a
 * rank-based format. A filter that cancels the event does not stop the later steps, which keep
 * working on the same string.
 */
package eu.ixvivia.subservers.events;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.Blacklist;
import eu.ixvivia.subservers.getters.Perm;
import eu.ixvivia.subservers.getters.Prefix;
import eu.ixvivia.subservers.getters.Rank;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        float uppercaseLetters = 0.0F;

        for (Player all : Bukkit.getOnlinePlayers()) {
            // Every place an online name appears becomes §b@ plus that player's display name, and
            // §7 switches back to gray after it.
            if (e.getMessage().contains(all.getName())) e.setMessage(e.getMessage().replaceAll(all.getName(), "§b@" + all.getDisplayName() + "§7"));
        }

        // Read after the mention rewrite, so the filters below see the mention text.
        String msg = e.getMessage();
        if (p.hasPermission("*") || p.hasPermission(Perm.getAll()) || p.hasPermission(Rank.getPermissionAdmin()) || p.isOp()){
            e.setMessage(msg.replaceAll("&", "§"));
            // %2$s is the message slot of the chat format; the admin line sits between two »
            // lines.
            e.setFormat("§8§l» \n" + Rank.getPrefixAdmin() + p.getName() + " §8§l» §a§l%2$s\n§8§l»");
        } else {
            // A message starting with @Team or @Tc from a sender with team-chat permission goes to
            // every online holder of it, marker included.
            if ((msg.startsWith("@Team")) || msg.startsWith("@Tc")) {
                if (p.hasPermission("*") || p.hasPermission(Perm.getTeamChat()) || p.isOp()){
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        if (all.hasPermission("*") || all.hasPermission(Perm.getTeamChat()) || all.isOp()) {
                            all.sendMessage(Prefix.getTeamChat() + " §7" + p.getName() + " §8§l» §7" + msg.replaceAll("&", "§"));
                        }
                    }
                    // Team chat reaches the team only, not the public chat.
                    e.setCancelled(true);
                }
            }

            // A message starting with any blacklisted command is cancelled unless the sender has
            // the bypass; break stops at the first match so the warning is sent once.
            for (String command : Blacklist.getCommands()) {
                if (msg.startsWith(command)) {
                    if (!p.hasPermission(Perm.getBypassFilterCommands())) {
                        e.setCancelled(true);
                        p.sendMessage(Prefix.getNormal() + " §7You're not allowed to use this Command");
                        break;
                    }
                }
            }
            // Each blacklisted word is replaced by four stars wherever it occurs, and msg is
            // updated so the caps check counts the masked text.
            for (String word : Blacklist.getWords()) {
                if (msg.contains(word)) {
                    if (!p.hasPermission(Perm.getBypassFilterWords())) {
                        msg = msg.replace(word, "****");
                        e.setMessage(msg);
                    }
                }
            }

            for (int i = 0; i < msg.length(); i++){
                if (Character.isUpperCase(msg.charAt(i)) && Character.isLetter(msg.charAt(i))){
                    uppercaseLetters += 1.0F;
                }
            }
            // For example, "HELLO there" has 5 capitals in 11 characters, about 0.45, which is
            // above 0.3, so it is cancelled.
            if ((uppercaseLetters / (msg.length())) > 0.3F) {
                e.setCancelled(true);
                p.sendMessage(Prefix.getNormal() + " §7Don't use so many capital letters");
            }

            // Any rank other than the plain player rank gets color codes and its colored rank
            // prefix; plain players keep & as typed.
            if (CraftersAPI.getAPI().getRankPerm(p) != Rank.getPermissionPlayer()){
                e.setMessage(msg.replaceAll("&", "§"));
                e.setFormat(CraftersAPI.getAPI().getRank(p, "colored") + p.getName() + " §8§l» §7%2$s");
            } else {
                if (CraftersAPI.getAPI().getRankPerm(p) == Rank.getPermissionPlayer()){
                    e.setFormat(Rank.getPrefixPlayer() + p.getName() + " §8§l» §7%2$s");
                }
            }
        }
    }
}
