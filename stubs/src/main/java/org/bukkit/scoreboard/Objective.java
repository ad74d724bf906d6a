// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.scoreboard;

public interface Objective {
    String getName();

    String getDisplayName();

    void setDisplayName(String displayName);

    DisplaySlot getDisplaySlot();

    void setDisplaySlot(DisplaySlot slot);

    Score getScore(String entry);
}
