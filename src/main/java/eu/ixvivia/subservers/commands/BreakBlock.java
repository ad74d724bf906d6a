/*
 * Lets a player remove the block they are looking at, up to 200 blocks away. The block drops as an
 * item unless it is bedrock. Air, water and lava are refused with a message naming the material.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Prefix;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BreakBlock implements CommandExecutor {

    /**
     * Static, so type and block are shared by every call and keep the last target between runs.
     */
    private static String type;
    private static Block block;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player p) {

            // A null transparency set makes only air see-through, so the ray stops at the first
            // non-air block, or yields an air block when nothing is hit within 200.
            block = p.getTargetBlock(null, 200);
            type = block.getType().toString();

            Location blockloc = block.getLocation();

            // The drop stack is built before setType, so it still carries the original material.
            ItemStack is = new ItemStack(block.getType(), 1);

            if (block.getType() != Material.AIR && block.getType() != Material.WATER && block.getType() != Material.LAVA) {
                // Bedrock is removed without any drop.
                if (block.getType() == Material.BEDROCK) {
                    block.setType(Material.AIR);
                } else {
                    block.setType(Material.AIR);
                    p.getWorld().dropItem(blockloc, is);
                }
            } else {
                p.sendMessage(Prefix.getNormal() + " " + Messages.getBreakBlockError().replaceAll("<material>", type));
            }

        }

        return true;
    }
}
