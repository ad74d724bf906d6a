/*
 * Declares the rank and coin calls that API_IMPLEMENT provides; ranks are keyed by an online
 * Player, coins by UUID.
 */
package eu.ixvivia.subservers.api;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface API_INTERFACE {
    String getRank(Player p, String variant);
    String getRankPerm(Player p);
    Boolean hasRank(Player p);
    void setRank(Player p, String rank);
    long getCoins(UUID uuid);
    String getStringCoins(UUID uuid);
    void addCoins(UUID uuid, long amount);
    void setCoins(UUID uuid, long amount);
    void removeCoins(UUID uuid, long amount);
    void clearCoins(UUID uuid);
}
