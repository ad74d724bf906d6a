// Stand-in for a Spigot 1.18.1 server (stubs/): counts ticks; time passes only when the console waits.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

class StandInScheduler implements BukkitScheduler {
    private final StandInServer server;
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    StandInScheduler(StandInServer server) {
        this.server = server;
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A negative period repeats every tick here, while Bukkit runs such a task once.
        Task scheduled = new Task(plugin, task, currentTick + Math.max(delay, 0), Math.max(period, 1));
        tasks.add(scheduled);
        return scheduled;
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        Task scheduled = new Task(plugin, task, currentTick + Math.max(delay, 0), 0);
        tasks.add(scheduled);
        return scheduled;
    }

    public void cancelTasks(Plugin plugin) {
        tasks.stream().filter(task -> task.owner == plugin).forEach(task -> task.cancelled = true);
    }

    void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.cancelled && task.nextRun <= currentTick) {
                    try {
                        task.runnable.run();
                    } catch (Throwable e) {
                        server.log("Task #" + task.id + " for " + task.owner.getDescription().getFullName()
                                + " generated an exception", e);
                    }
                    task.nextRun = currentTick + task.period;
                    task.cancelled |= task.period == 0;
                }
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }

    private class Task implements BukkitTask {
        private final int id = nextId++;
        private final Plugin owner;
        private final Runnable runnable;
        private final long period;
        private long nextRun;
        private boolean cancelled;

        Task(Plugin owner, Runnable runnable, long nextRun, long period) {
            this.owner = owner;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
