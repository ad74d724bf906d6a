// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/): the server the plugin runs on.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    Collection<? extends Player> getOnlinePlayers();

    ConsoleCommandSender getConsoleSender();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    Player getPlayerExact(String name);

    Player getPlayer(String name);

    int broadcastMessage(String message);

    Inventory createInventory(InventoryHolder owner, int size, String title);

    ScoreboardManager getScoreboardManager();

    PluginCommand getPluginCommand(String name);

    String getBukkitVersion();

    String getVersion();

    String getMotd();

    int getMaxPlayers();
}
