// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public interface Block {
    Material getType();

    void setType(Material type);

    Location getLocation();

    Block getRelative(BlockFace face);

    BlockData getBlockData();

    void setBlockData(BlockData data, boolean applyPhysics);
}
