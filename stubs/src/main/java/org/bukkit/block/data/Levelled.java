// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/): block data with a level, as LIGHT has.
package org.bukkit.block.data;

public interface Levelled extends BlockData {
    void setLevel(int level);
}
