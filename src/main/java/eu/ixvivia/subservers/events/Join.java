package eu.ixvivia.subservers.events;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.api.API_IMPLEMENT;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Perm;
import eu.ixvivia.subservers.getters.Type;
import eu.ixvivia.subservers.scoretab.Scoreboard_Tablist;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        API_IMPLEMENT api = CraftersAPI.getAPI();
        // Gives the shared API_IMPLEMENT.has flag a default on the first join where it is still
        // unset.
        if (API_IMPLEMENT.has == null) API_IMPLEMENT.has = false;

        // Runs before the rank check so every joining player has a user record first; a first-time
        // player starts with 1000 coins.
        if (!api.isUserExists(p.getUniqueId())) {
            api.initPlayer(p.getUniqueId(), p.hasPlayedBefore() ? 0L : 1000L);
        }

        if (!api.hasRank(p)) {
            // The rank is only assigned when none exists, so a later change in permissions or op
            // status does not update it here.
            if (p.hasPermission("*") || p.hasPermission(Perm.getAll()) || p.isOp()){
                api.setRank(p, "admin");
            } else {
                api.setRank(p, "player");
            }
        }
        Scoreboard_Tablist.setScoreboard(p);
        // Gives everyone a fresh board and tab list so the joining player shows up for all online
        // players; the teams can only be registered on a new board.
        Bukkit.getOnlinePlayers().forEach(all -> {
            Scoreboard_Tablist.setScoreboard(all);
            Scoreboard_Tablist.setTablist(all);
        });

        // hasPlayedBefore is false only on a player's very first join to this server.
        if (!p.hasPlayedBefore()){
            // Any value other than message, title or actionbar leaves the default join message unchanged.
            if (Type.getJoinFirst().equals("message")){
                e.setJoinMessage(Messages.getJoinFirst().replaceAll("<player>", p.getDisplayName()));
            } else {
                if (Type.getJoinFirst().equals("title")){
                    // Shows only a subtitle: fade-in 1 tick, stay 20 ticks (one second), fade-out
                    // 1 tick.
                    p.sendTitle(null, Messages.getJoinFirst().replaceAll("<player>", p.getDisplayName()), 1, 20, 1);
                } else {
                    if (Type.getJoinFirst().equals("actionbar")){
                        // fromLegacyText parses the "§" codes so the action bar keeps its colours.
                        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(Messages.getJoinFirst().replaceAll("<player>", p.getDisplayName())));
                    }
                }
            }

        } else {

            if (Type.getJoinStandard().equals("message")){
                e.setJoinMessage(Messages.getJoinStandard().replaceAll("<player>", p.getDisplayName()));
            } else {
                if (Type.getJoinStandard().equals("title")){
                    p.sendTitle(null, Messages.getJoinStandard().replaceAll("<player>", p.getDisplayName()), 1, 20, 1);
                } else {
                    if (Type.getJoinStandard().equals("actionbar")){
                        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(Messages.getJoinStandard().replaceAll("<player>", p.getDisplayName())));
                    }
                }
            }
        }
    }
}
