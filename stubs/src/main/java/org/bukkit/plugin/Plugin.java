// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.plugin;

public interface Plugin {
    PluginDescriptionFile getDescription();

    boolean isEnabled();

    void onEnable();

    void onDisable();

    String getName();
}
