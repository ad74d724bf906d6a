// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/): what a plugin's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<String> authors = new ArrayList<>();
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = new Yaml().load(stream);
        // A missing key becomes the string "null" here, where Bukkit rejects the file with
        // InvalidDescriptionException; Bukkit also turns spaces in the name into underscores.
        name = String.valueOf(map.get("name"));
        version = String.valueOf(map.get("version"));
        main = String.valueOf(map.get("main"));
        // Only the authors list is read, while Bukkit also takes a single author key.
        if (map.get("authors") instanceof List<?> list) {
            list.forEach(author -> authors.add(author.toString()));
        }
        if (map.get("commands") instanceof Map<?, ?> declared) {
            declared.forEach((command, values) -> commands.put(command.toString(),
                    values == null ? new LinkedHashMap<>() : (Map<String, Object>) values));
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public List<String> getAuthors() {
        return authors;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }

    public String getFullName() {
        return name + " v" + version;
    }
}
