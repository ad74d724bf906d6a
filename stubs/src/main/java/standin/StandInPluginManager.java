// Stand-in for a Spigot 1.18.1 server (stubs/): loads plugins from their plugin.yml, enables and disables
// them, and passes events to their listeners' @EventHandler methods.
package standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

class StandInPluginManager implements PluginManager {
    private final StandInServer server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Map.Entry<Plugin, Listener>> listeners = new ArrayList<>();

    StandInPluginManager(StandInServer server) {
        this.server = server;
    }

    /** Loads a plugin jar, or a folder of classes with its plugin.yml, and registers its commands. */
    Plugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        // A missing plugin.yml throws NullPointerException here, where Bukkit throws
        // InvalidDescriptionException.
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(description);
        description.getCommands().forEach((name, values) -> {
            PluginCommand command = new PluginCommand(name, plugin);
            Object aliases = values.get("aliases");
            List<String> names = new ArrayList<>(List.of(name));
            if (aliases instanceof List<?> list) {
                list.forEach(alias -> names.add(alias.toString()));
            }
            // Unlike Bukkit, no plugin-prefixed label is registered, and a later plugin's name or
            // alias overwrites an earlier one.
            names.forEach(alias -> server.commands.put(alias.toLowerCase(), command));
        });
        plugins.put(description.getName(), plugin);
        return plugin;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(Map.entry(plugin, listener));
    }

    void callEvent(Object event) {
        for (Map.Entry<Plugin, Listener> registered : new ArrayList<>(listeners)) {
            // Only public methods are found, and EventHandler priority and ignoreCancelled are
            // ignored, while Bukkit also takes the class's own non-public handlers and calls them
            // in priority order.
            for (Method method : registered.getValue().getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(registered.getValue(), event);
                    } catch (InvocationTargetException e) {
                        server.log("Could not pass event " + event.getClass().getSimpleName() + " to "
                                + registered.getKey().getDescription().getFullName(), e.getCause());
                    } catch (IllegalAccessException e) {
                        server.log("Could not pass event " + event.getClass().getSimpleName(), e);
                    }
                }
            }
        }
    }

    public void enablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            server.print("[" + plugin.getName() + "] Enabling " + plugin.getDescription().getFullName());
            try {
                ((JavaPlugin) plugin).setEnabled(true);
            } catch (Throwable e) {
                server.log("Error occurred while enabling " + plugin.getDescription().getFullName()
                        + " (Is it up to date?)", e);
                disablePlugin(plugin);
            }
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            server.print("[" + plugin.getName() + "] Disabling " + plugin.getDescription().getFullName());
            try {
                ((JavaPlugin) plugin).setEnabled(false);
            } catch (Throwable e) {
                server.log("Error occurred while disabling " + plugin.getDescription().getFullName(), e);
            }
            server.getScheduler().cancelTasks(plugin);
            listeners.removeIf(registered -> registered.getKey() == plugin);
        }
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }
}
