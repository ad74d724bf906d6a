// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.scoreboard;

public interface Scoreboard {
    /** Throws IllegalArgumentException for a name already registered on this board, as Bukkit does. */
    Objective registerNewObjective(String name, String criteria);

    /** Throws IllegalArgumentException for a name already registered on this board, as Bukkit does. */
    Team registerNewTeam(String name);

    Objective getObjective(DisplaySlot slot);

    Team getEntryTeam(String entry);
}
