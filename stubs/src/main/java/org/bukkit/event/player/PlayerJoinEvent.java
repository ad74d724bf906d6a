// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {
    private final Player player;
    private String joinMessage;

    public PlayerJoinEvent(Player playerJoined, String joinMessage) {
        this.player = playerJoined;
        this.joinMessage = joinMessage;
    }

    public Player getPlayer() {
        return player;
    }

    public String getJoinMessage() {
        return joinMessage;
    }

    public void setJoinMessage(String joinMessage) {
        this.joinMessage = joinMessage;
    }
}
