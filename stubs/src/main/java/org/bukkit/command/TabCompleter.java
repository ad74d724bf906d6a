// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
