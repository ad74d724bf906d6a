// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {
    Material getMaterial();
}
