// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/): the materials the plugin and the flat world use.
package org.bukkit;

public enum Material {
    /**
     * Other names give null here, though Bukkit knows them.
     */
    AIR, GRASS_BLOCK, BEDROCK, WATER, LAVA, LIGHT, BIRCH_SLAB,
    GOLD_BLOCK, DIAMOND_BLOCK, NETHER_BRICK, DIAMOND, DIAMOND_SWORD, APPLE;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
