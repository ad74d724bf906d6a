// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
