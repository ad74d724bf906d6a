// Stand-in for a Spigot 1.18.1 server (stubs/): players, commands, events, inventories and scoreboards kept in
// memory, and the console lines that the README lists. Whatever it prints is also returned by run().
package standin;

import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class StandInServer implements Server {
    final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    private final StandInScheduler scheduler = new StandInScheduler(this);
    private final StandInConsole console = new StandInConsole(this);
    private final StandInWorld world = new StandInWorld(this);
    private final Scoreboard mainScoreboard = new StandInScoreboard();
    private final List<String> printed = new ArrayList<>();
    private final PrintStream out;

    public StandInServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    public synchronized void print(String text) {
        out.println(text);
        printed.add(text);
    }

    void log(String message, Throwable error) {
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        print(message + "\n" + trace.toString().trim());
    }

    static String describe(Location location) {
        return String.format("%.1f %.1f %.1f", location.getX(), location.getY(), location.getZ());
    }

    static String describe(ItemStack item) {
        String name = item.getItemMeta().getDisplayName();
        return item.getType() + (name == null ? "" : " \"" + ChatColor.stripColor(name) + "\"");
    }

    /** Loads and enables a plugin jar, or a classes folder with its plugin.yml. */
    public Plugin load(File file) {
        try {
            Plugin plugin = pluginManager.loadPlugin(file);
            pluginManager.enablePlugin(plugin);
            return plugin;
        } catch (Exception e) {
            log("Could not load '" + file + "'", e);
            return null;
        }
    }

    public void shutdown() {
        Arrays.stream(pluginManager.getPlugins()).forEach(pluginManager::disablePlugin);
    }

    /** Runs one console line and returns the lines it printed. */
    public List<String> run(String line) {
        return capture(() -> execute(line));
    }

    /** Runs the action and returns the lines it printed. */
    public synchronized List<String> capture(Runnable action) {
        printed.clear();
        action.run();
        return new ArrayList<>(printed);
    }

    private void execute(String line) {
        String[] words = line.stripLeading().split(" ", 3);
        try {
            switch (words[0]) {
                case "join" -> join(words[1]);
                case "quit" -> quit(player(words[1]));
                case "op", "deop" -> known(words[1]).setOp(words[0].equals("op"));
                case "perm" -> known(words[1]).permissions.add(words[2]);
                case "chat" -> chat(player(words[1]), words.length > 2 ? words[2] : "");
                case "tab" -> tab(player(words[1]), words[2]);
                case "hold" -> player(words[1]).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2])));
                case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
                case "setblock" -> {
                    String[] args = line.trim().split(" ");
                    world.getBlockAt(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]))
                            .setType(Material.valueOf(args[4]));
                }
                case "show" -> show(player(words[1]));
                case "wait" -> scheduler.tick(Long.parseLong(words[1]));
                case "" -> {
                }
                default -> {
                    if (line.startsWith("/")) {
                        dispatchCommand(console, line.substring(1));
                    } else if (words.length > 1 && words[1].startsWith("/")) {
                        dispatchCommand(player(words[0]), line.strip().substring(words[0].length() + 2));
                    } else {
                        print("Unknown console line: " + line);
                    }
                }
            }
        } catch (RuntimeException e) {
            print("Console line failed: " + line + " (" + e + ")");
        }
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = players.get(name.toLowerCase());
        if (player == null || !player.online) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** A player the server knows, online or not; op and permissions can be given before the first join. */
    private StandInPlayer known(String name) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new StandInPlayer(this, name));
    }

    private void join(String name) {
        StandInPlayer player = known(name);
        if (player.online) {
            throw new IllegalArgumentException(name + " is online already");
        }
        int spot = new ArrayList<>(players.keySet()).indexOf(name.toLowerCase());
        player.spawn(new Location(world, spot * 16 + 0.5, 64, 0.5, 0, 90), mainScoreboard);
        print(name + " joined the server");
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) {
            broadcastMessage(event.getJoinMessage());
        }
    }

    void quit(StandInPlayer player) {
        player.closeInventory();
        player.online = false;
        player.playedBefore = true;
        print(player.getName() + " left the game");
    }

    private void chat(StandInPlayer player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, message, new LinkedHashSet<>(getOnlinePlayers()));
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            String text = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
            event.getRecipients().forEach(recipient -> recipient.sendMessage(text));
        }
    }

    private void tab(StandInPlayer player, String commandLine) {
        String[] parts = commandLine.substring(1).split(" ", -1);
        PluginCommand command = commands.get(parts[0].toLowerCase());
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        List<String> completions;
        if (command == null || args.length == 0) {
            completions = List.of();
        } else if (command.getTabCompleter() != null) {
            completions = command.getTabCompleter().onTabComplete(player, command, parts[0], args);
        } else {
            completions = getOnlinePlayers().stream().map(Player::getName)
                    .filter(name -> name.toLowerCase().startsWith(args[args.length - 1].toLowerCase())).toList();
        }
        print("[" + player.getName() + "] tab: " + completions);
    }

    private void click(StandInPlayer player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            throw new IllegalArgumentException(player.getName() + " has no inventory open");
        }
        InventoryClickEvent event = new InventoryClickEvent(view, slot);
        pluginManager.callEvent(event);
        Inventory top = view.getTopInventory();
        if (!event.isCancelled() && slot < top.getSize() && top.getItem(slot) != null) {
            print("[" + player.getName() + "] takes " + describe(top.getItem(slot)));
            top.setItem(slot, null);
        }
    }

    private void show(StandInPlayer player) {
        player.tell("at " + describe(player.getLocation()) + ", " + player.getGameMode() + (player.isOp() ? ", op" : ""));
        ItemStack held = player.getInventory().getItemInMainHand();
        List<String> lore = held.getItemMeta().getLore();
        player.tell("holds " + describe(held) + (lore == null ? "" : " lore: " + String.join(" | ", lore)));
        ItemStack helmet = player.getInventory().getHelmet();
        player.tell("helmet: " + (helmet == null ? "none" : describe(helmet)));
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            player.tell("sidebar \"" + sidebar.getDisplayName() + "\": "
                    + String.join(" / ", ((StandInScoreboard) player.getScoreboard()).sidebarLines()));
        }
        player.tell("tab header: " + player.header);
        player.tell("tab footer: " + player.footer);
        Team team = player.getScoreboard().getEntryTeam(player.getName());
        player.tell(team == null ? "team: none" : "team: " + team.getName() + " prefix \"" + team.getPrefix() + "\"");
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        print(sender.getName() + " issued server command: " + (sender instanceof Player ? "/" : "") + commandLine);
        String[] parts = commandLine.split(" ");
        String label = parts[0].toLowerCase();
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String plugin = command.getPlugin().getDescription().getFullName();
        if (!command.getPlugin().isEnabled()) {
            print("Cannot execute command '" + label + "' in plugin " + plugin + " - plugin is disabled.");
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            return false;
        }
        try {
            // The executor is called directly, so unlike Bukkit's PluginCommand, this stub skips
            // the command's permission check from plugin.yml and sends no usage message when
            // onCommand returns false.
            return command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable e) {
            log("Unhandled exception executing command '" + label + "' in plugin " + plugin, e);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    public StandInScheduler getScheduler() {
        return scheduler;
    }

    public Collection<StandInPlayer> getOnlinePlayers() {
        return players.values().stream().filter(player -> player.online).collect(Collectors.toList());
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Player getPlayerExact(String name) {
        StandInPlayer player = players.get(name.toLowerCase());
        return player != null && player.online ? player : null;
    }

    /** The exact name, else the shortest online name that starts with it, as Bukkit matches. */
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        return exact != null ? exact : getOnlinePlayers().stream()
                .filter(player -> player.getName().toLowerCase().startsWith(name.toLowerCase()))
                .min((a, b) -> a.getName().length() - b.getName().length()).orElse(null);
    }

    public int broadcastMessage(String message) {
        // Only online players get the message here; Bukkit's broadcastMessage also sends it to the
        // console.
        getOnlinePlayers().forEach(player -> player.sendMessage(message));
        return getOnlinePlayers().size();
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner argument is ignored in this stub, unlike Bukkit, where the created inventory
        // returns that owner as its holder.
        return new StandInInventory(title, size);
    }

    public ScoreboardManager getScoreboardManager() {
        return StandInScoreboard::new;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public String getBukkitVersion() {
        return "1.18.1-R0.1-SNAPSHOT";
    }

    public String getVersion() {
        return "git-StandIn-1.18.1 (MC: 1.18.1)";
    }

    public String getMotd() {
        // A fixed text in this stub, unlike Bukkit, which returns the motd set in
        // server.properties.
        return "A Minecraft Server";
    }

    public int getMaxPlayers() {
        // A fixed 20 in this stub, unlike Bukkit, which returns the max-players value set in
        // server.properties.
        return 20;
    }
}
