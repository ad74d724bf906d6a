// Stand-in for a Spigot 1.18.1 server (stubs/): a flat world, GRASS_BLOCK up to y 63 and air above, that
// keeps the blocks set in it and prints each change.
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Levelled;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

class StandInWorld implements World {
    private final StandInServer server;
    private final Map<List<Integer>, Material> types = new HashMap<>();
    private final Map<List<Integer>, Integer> levels = new HashMap<>();

    StandInWorld(StandInServer server) {
        this.server = server;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new StandInBlock(x, y, z);
    }

    public Item dropItem(Location location, ItemStack item) {
        server.print("drop " + item.getType() + " x" + item.getAmount() + " at " + StandInServer.describe(location));
        return new Item() {};
    }

    private class StandInBlock implements Block {
        private final int x, y, z;

        StandInBlock(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public Material getType() {
            return types.getOrDefault(List.of(x, y, z), y <= 63 ? Material.GRASS_BLOCK : Material.AIR);
        }

        public void setType(Material type) {
            types.put(List.of(x, y, z), type);
            levels.remove(List.of(x, y, z));
            server.print("block " + x + " " + y + " " + z + ": " + type);
        }

        public Location getLocation() {
            return new Location(StandInWorld.this, x, y, z);
        }

        public Block getRelative(BlockFace face) {
            // Only the face's Y offset is applied, so horizontal faces give a block at the same
            // spot; Bukkit also adds the face's X and Z offsets.
            return new StandInBlock(x, y + face.getModY(), z);
        }

        public BlockData getBlockData() {
            return new Data(getType(), levels.getOrDefault(List.of(x, y, z), 0));
        }

        /**
         * applyPhysics is ignored in this stub; Bukkit runs block updates when it is true.
         */
        public void setBlockData(BlockData data, boolean applyPhysics) {
            types.put(List.of(x, y, z), data.getMaterial());
            levels.put(List.of(x, y, z), ((Data) data).level);
            server.print("block " + x + " " + y + " " + z + ": " + data.getMaterial() + " level " + ((Data) data).level);
        }
    }

    private static class Data implements Levelled {
        private final Material material;
        private int level;

        Data(Material material, int level) {
            this.material = material;
            this.level = level;
        }

        public Material getMaterial() {
            return material;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
