// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    void cancelTasks(Plugin plugin);
}
