// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.scoreboard;

public interface Team {
    String getName();

    String getPrefix();

    void setPrefix(String prefix);

    void addEntry(String entry);

    boolean hasEntry(String entry);
}
