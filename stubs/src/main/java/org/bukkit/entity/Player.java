// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender {
    String getDisplayName();

    UUID getUniqueId();

    boolean hasPlayedBefore();

    boolean isOnline();

    void kickPlayer(String message);

    Location getLocation();

    boolean teleport(Location location);

    World getWorld();

    Block getTargetBlock(Set<Material> transparent, int maxDistance);

    void playEffect(Location location, Effect effect, int data);

    void setScoreboard(Scoreboard scoreboard);

    Scoreboard getScoreboard();

    void setPlayerListHeaderFooter(String header, String footer);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
