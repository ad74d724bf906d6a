/*
 * Groups static helpers into nested classes. PLUGIN reads this plugin's description, turns plugins
 * on or off and checks for updates; SERVER reports server state and replaces the server jar;
 * BUKKIT gives the API version and sends colored messages. Every call goes through Bukkit's static
 * server or the Crafters instance, so the helpers need a running server. needUpdate and
 * updateServer make network requests that block the calling thread until they finish.
 */
package eu.ixvivia.subservers.api;

import eu.ixvivia.subservers.Crafters;
import eu.ixvivia.subservers.CraftersAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class FUN_API {

    public static class PLUGIN {
        public static String getAuthor(){
            // getAuthors returns a list, so the result is the list's text form, such as [A, B].
            return String.valueOf(Crafters.getInstance().getDescription().getAuthors());
        }

        public static String getName(){
            return Crafters.getInstance().getDescription().getName();
        }

        public static String getVersion(){
            return Crafters.getInstance().getDescription().getVersion();
        }

        public static String getVersionDate(){
            // A fixed string, not read from the plugin description like the other getters.
            return "11/21/2021";
        }

        public static void loadPlugin(JavaPlugin plugin){
            Bukkit.getServer().getPluginManager().enablePlugin(plugin);
        }

        public static void unloadPlugin(JavaPlugin plugin){
            Bukkit.getServer().getPluginManager().disablePlugin(plugin);
        }

        public static void reloadPlugin(JavaPlugin plugin){
            // Disable then enable the same instance: the plugin's onDisable and onEnable run
            // again, but its classes are not reloaded from disk.
            Bukkit.getServer().getPluginManager().disablePlugin(plugin);
            Bukkit.getServer().getPluginManager().enablePlugin(plugin);
        }

        public static boolean needUpdate(){
            boolean need = false;
            try {
                URL url = new URL("https://updates.example/p/version/raw");
                try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        // Every line of the response is compared, blank ones included, so any line
                        // unequal to the running version sets need; a fetch error leaves it false.
                        if (!line.equals(getVersion())) {
                            need = true;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return need;
        }
    }

    public static class SERVER {
        public static String getVersion(){
            return Bukkit.getServer().getVersion();
        }

        public static String getPlugins(){
            return Arrays.toString(Bukkit.getPluginManager().getPlugins());
        }

        public static String getMOTD(){
            return Bukkit.getServer().getMotd();
        }

        public static String getStringOnlinePlayers(){
            return Bukkit.getOnlinePlayers().toString();
        }

        public static Integer getOnlinePlayersSize(){
            return Bukkit.getOnlinePlayers().size();
        }

        public static Integer getMaxPlayers(){
            return Bukkit.getServer().getMaxPlayers();
        }

        public static void updateServer() throws Throwable {
            URL website = new URL("https://download.getbukkit.org/spigot/spigot-1.18.1.jar");
            // Both files are relative paths, so they resolve against the server's working
            // directory.
            File oldName = new File("spigot-1.18.1.jar");
            File newName = new File("server.jar");

            // Downloads to oldName, which the rename below turns into newName.
            try (ReadableByteChannel rbc = Channels.newChannel(website.openStream());
                 FileOutputStream fos = new FileOutputStream(oldName)) {
                // A count of Long.MAX_VALUE makes transferFrom keep copying until the blocking
                // source stream ends.
                fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
            }

            // A failed rename is only logged; the method still goes on to the move below.
            boolean success = oldName.renameTo(newName);
            if (!success) {
                CraftersAPI.SYSTEM.log("[Crafters] Couldn't Rename " + oldName + " to " + newName);
            }

            // Moves the file at Crafters.filePath to the same path with every "/plugins" removed,
            // replacing any file there; replaceAll takes a regex, but "/plugins" has no special
            // characters, so a/plugins/x.jar becomes a/x.jar.
            Files.move(Paths.get(Crafters.filePath),
                    Paths.get(Crafters.filePath.replaceAll("/plugins", "")),
                    StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public static class BUKKIT {
        public static String getVersion(){
            return Bukkit.getBukkitVersion();
        }

        public static void message(Player p, String message){ p.sendMessage(CraftersAPI.SYSTEM.colored(message));}
    }
}
