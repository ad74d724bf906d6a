/*
 * Lets a player with the wildcard, the all-permission, the ultra rank-up permission or operator
 * status add a lore block to the item in their main hand. The block holds the command text as a
 * colored line, a divider, the signer's name and the current date and time. Every path returns
 * true, and tab completion only shows a placeholder for the first argument.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Perm;
import eu.ixvivia.subservers.getters.Prefix;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Signature implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Date and time are read from one instant so both parts of the lore line agree, printed as
        // dd.MM.yyyy HH:mm.
        DateTimeFormatter formatterDate = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        DateTimeFormatter formatterTime = DateTimeFormatter.ofPattern("HH:mm");
        LocalDateTime now = LocalDateTime.now();
        if (sender instanceof Player p){
            StringBuilder sb = new StringBuilder();
            // Joins every argument with a trailing space, so /sign Hello World gives "Hello World
            // " and the lore line keeps that trailing space.
            for (int i = 1; i <= args.length; i++) {
                sb.append(args[i - 1]).append(" ");
            }
            if (p.hasPermission("*") || p.hasPermission(Perm.getAll()) || p.hasPermission(Perm.getRankUpUltra()) || p.isOp()){
                    if (args.length >= 1) {
                        if (p.getItemInHand() != null && p.getItemInHand().getType() != Material.AIR) {
                            ArrayList<String> lore = new ArrayList<>();
                            // Turns & color codes into the section sign the client renders, so
                            // &cRed shows in red.
                            String name = sb.toString().replaceAll("&", "§");
                            ItemStack is = p.getInventory().getItemInMainHand();
                            ItemMeta im = is.getItemMeta();
                            lore.add("§7" + name);
                            lore.add("§8§m------------§r");
                            lore.add("§bSignature §7by §c" + p.getName());
                            lore.add("§7on §a" + formatterDate.format(now) + " " + formatterTime.format(now));

                            // The edited meta only reaches the item once it is set back on the
                            // stack in the next line.
                            im.setLore(lore);
                            is.setItemMeta(im);
                            // <item> becomes the material name, such as DIAMOND_SWORD, and <name>
                            // the signed text.
                            p.sendMessage(Prefix.getNormal() + " " + Messages.getItemSigned().replaceAll("<item>", is.getType().toString()).replace("<name>", name));
                        } else {
                            p.sendMessage(Prefix.getNormal() + " §7Your can't sign Air.");
                        }

                    } else {
                        p.sendMessage(Prefix.getNormal() + " §7Syntax: /sign §8[§7text§8]");
                    }
            } else {
                p.sendMessage(Prefix.getNormal() + " " + Messages.getNoPerms());
            }
        } else {
           CraftersAPI.SYSTEM.log(Prefix.getNormal() + " " + Messages.getNoPlayer());
        }
        // Returning true on every path keeps the server from printing the command's usage text.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        ArrayList<String> list = new ArrayList<>();
        // Only the first argument gets a hint; later words of the text get no suggestions.
        if (args.length == 1) {
            list.add("[text]");
        }
        return list;
    }
}
