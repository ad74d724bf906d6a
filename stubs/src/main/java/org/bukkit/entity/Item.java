// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/): an item lying in the world.
package org.bukkit.entity;

public interface Item {
}
