/*
 * Answers /cs with plugin details or lifecycle actions through FUN_API.PLUGIN. info prints the
 * name, authors, version and version date, reload reloads the instance from
 * Crafters.getInstance(), and stop unloads it. Any sender type is accepted, and an unrecognised
 * single argument prints the same info block. Any other argument count gets the syntax line, and
 * tab completion offers the three subcommand names.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.Crafters;
import eu.ixvivia.subservers.api.FUN_API;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class CraftersCmd implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender p, Command command, String label, String[] args) {
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("info")) {
                p.sendMessage("§8§l× §a§lCrafters Info §8§l× ");
                p.sendMessage("§8§l» §a§lCS §8§l× §7Name: " + FUN_API.PLUGIN.getName());
                p.sendMessage("§8§l» §a§lCS §8§l× §7Authors: " + FUN_API.PLUGIN.getAuthor());
                p.sendMessage("§8§l» §a§lCS §8§l× §7Version: " + FUN_API.PLUGIN.getVersion());
                p.sendMessage("§8§l» §a§lCS §8§l× §7Version Date: " + FUN_API.PLUGIN.getVersionDate());
                p.sendMessage("§8§l× §a§lCrafters Info §8§l× ");
            } else if (args[0].equalsIgnoreCase("reload")) {
                p.sendMessage("§8§l» §a§lCS §8§l× §7Reloading " + FUN_API.PLUGIN.getName() + " v" + FUN_API.PLUGIN.getVersion() + " (" + FUN_API.PLUGIN.getVersionDate() + ")");
                // The second message is built only after reloadPlugin returns, so it appears once
                // the reload call has finished.
                FUN_API.PLUGIN.reloadPlugin(Crafters.getInstance());
                p.sendMessage("§8§l» §a§lCS §8§l× §7Reloaded " + FUN_API.PLUGIN.getName() + " v" + FUN_API.PLUGIN.getVersion() + " (" + FUN_API.PLUGIN.getVersionDate() + ")");
            } else if (args[0].equalsIgnoreCase("stop")) {
                // The notice is sent before unloadPlugin, and no confirmation follows the unload.
                p.sendMessage("§8§l» §a§lCS §8§l× §7Disabling " + FUN_API.PLUGIN.getName() + " v" + FUN_API.PLUGIN.getVersion() + " (" + FUN_API.PLUGIN.getVersionDate() + ")");
                FUN_API.PLUGIN.unloadPlugin(Crafters.getInstance());
            } else if (!args[0].equalsIgnoreCase("info") && !args[0].equalsIgnoreCase("reload") && !args[0].equalsIgnoreCase("stop")) {
                p.sendMessage("§8§l× §a§lCrafters Info §8§l× ");
                p.sendMessage("§8§l» §a§lCS §8§l× §7Name: " + FUN_API.PLUGIN.getName());
                p.sendMessage("§8§l» §a§lCS §8§l× §7Authors: " + FUN_API.PLUGIN.getAuthor());
                p.sendMessage("§8§l» §a§lCS §8§l× §7Version: " + FUN_API.PLUGIN.getVersion());
                p.sendMessage("§8§l» §a§lCS §8§l× §7Version Date: " + FUN_API.PLUGIN.getVersionDate());
                p.sendMessage("§8§l× §a§lCrafters Info §8§l× ");
            }
        } else {
            // Zero arguments, or two or more, land here.
            p.sendMessage("§8§l» §a§lCS §8§l× §7Syntax: /cs [info/reload/stop]");
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        List<String> list = new ArrayList<>();

        // Names are offered only for the first argument and are not filtered against the partial
        // text already typed.
        if (args.length == 1) {
            list.add("info");
            list.add("reload");
            list.add("stop");
        }

        return list;
    }
}
