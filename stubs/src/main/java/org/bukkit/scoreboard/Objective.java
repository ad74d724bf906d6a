// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.scoreboard;

public interface Objective {
    String getDisplayName();

    void setDisplayName(String displayName);

    void setDisplaySlot(DisplaySlot slot);

    Score getScore(String entry);
}
