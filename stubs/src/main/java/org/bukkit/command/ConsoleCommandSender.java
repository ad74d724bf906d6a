// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
