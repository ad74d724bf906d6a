// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);

    void enablePlugin(Plugin plugin);

    void disablePlugin(Plugin plugin);

    Plugin[] getPlugins();
}
