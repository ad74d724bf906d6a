// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();

    void setOp(boolean value);
}
