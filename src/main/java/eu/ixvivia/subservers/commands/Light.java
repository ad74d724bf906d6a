/*
 * Turns the space above the block a player is looking at into a light block at level 15, and turns
 * the looked-at block itself into a birch slab. No permission is checked, and a sender that isn't
 * a player gets a log line.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Prefix;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Levelled;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Light implements CommandExecutor {

    /**
     * Both fields are static, so they are shared by every call and keep the last positions used.
     * They are read only inside onCommand.
     */
    private static Block block;
    private static Block below;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player p) {
            // A null transparency set means only air is looked through. The search reaches at most
            // 200 blocks, and the block one step up from the hit block is taken.
            block = p.getTargetBlock(null, 200).getRelative(BlockFace.UP);
            // One step up followed by one step down lands on the looked-at block again.
            below = block.getRelative(BlockFace.DOWN);
            block.setType(Material.LIGHT);
            Levelled level = (Levelled)block.getBlockData();
            // The level is written only if the block really became LIGHT. 15 is the highest light
            // level.
            if (block.getType() == Material.LIGHT) {
                level.setLevel(15);
                // The true argument applies physics updates when the data is set.
                block.setBlockData(level, true);
                below.setType(Material.BIRCH_SLAB);
            }
        }
        else {
            CraftersAPI.SYSTEM.log(Prefix.getNormal() + " " + Messages.getNoPlayer());
        }
        return true;
    }
}
