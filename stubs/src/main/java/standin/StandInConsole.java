// Stand-in for a Spigot 1.18.1 server (stubs/): the console, an operator that prints what it is told.
package standin;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;

class StandInConsole implements ConsoleCommandSender {
    private final StandInServer server;

    StandInConsole(StandInServer server) {
        this.server = server;
    }

    public void sendMessage(String message) {
        server.print(ChatColor.stripColor(message));
    }

    public String getName() {
        return "CONSOLE";
    }

    public boolean hasPermission(String name) {
        return true;
    }

    public boolean isOp() {
        return true;
    }

    /**
     * Ignored here, whereas CraftBukkit's console throws UnsupportedOperationException.
     */
    public void setOp(boolean value) {
    }
}
