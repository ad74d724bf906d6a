/*
 * Gives a player with the required grant a helmet made from the material they hold in their main
 * hand, plays a flame effect and reports the material. An empty hand gets a fixed message, a
 * missing grant gets the no-permission message, and a sender that isn't a player gets a log line.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Perm;
import eu.ixvivia.subservers.getters.Prefix;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Hat implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player p) {
                // Uses the same four-way check as the other commands, with the node from
                // Perm.getRankUpUltra as the specific grant.
                if (p.hasPermission("*") || p.hasPermission(Perm.getAll()) || p.hasPermission(Perm.getRankUpUltra()) || p.isOp()) {
                    if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().getType() != Material.AIR) {
                        // Only the material is copied, into a new stack of one with no name, lore
                        // or enchantments. The held stack stays in the hand, and whatever was in
                        // the helmet slot is overwritten.
                        p.getInventory().setHelmet(new ItemStack(p.getInventory().getItemInMainHand().getType()));
                        p.playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 5);
                        // The hand is read again here. setHelmet left it unchanged, so <item>
                        // becomes the material name, for example DIAMOND_BLOCK.
                        p.sendMessage(Prefix.getNormal() + " " + Messages.getCommandHat().replaceAll("<item>", p.getInventory().getItemInMainHand().getType().toString()));
                    }
                    else {
                        p.sendMessage(Prefix.getNormal() + " §7You cant set Air on your Head.");
                    }
                }
                else {
                    p.sendMessage(Prefix.getNormal() + " " + Messages.getNoPerms());
                }
            }
        else {
            CraftersAPI.SYSTEM.log(Prefix.getNormal() + " " + Messages.getNoPlayer());
        }
        return true;
    }


}
