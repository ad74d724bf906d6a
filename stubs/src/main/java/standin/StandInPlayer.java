// Stand-in for a Spigot 1.18.1 server (stubs/): a player in offline mode, kept by the server across sessions,
// who prints on the console what it is shown.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final StandInInventory inventory;
    private final StandInInventory enderChest;
    final Set<String> permissions = new HashSet<>();
    boolean online;
    boolean playedBefore;
    private boolean op;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private InventoryView view;
    private Scoreboard scoreboard;
    String header = "";
    String footer = "";

    StandInPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        // The main hand is fixed at slot 0 and the helmet lies outside the 41 slots, while Bukkit
        // follows the held hotbar slot and keeps the helmet in slot 39.
        this.inventory = new StandInInventory("Inventory of " + name, 41);
        this.enderChest = new StandInInventory("Ender Chest of " + name, 27);
    }

    void tell(String text) {
        if (online) {
            server.print("[" + name + "] " + ChatColor.stripColor(text));
        }
    }

    void spawn(Location spot, Scoreboard mainScoreboard) {
        location = spot;
        scoreboard = mainScoreboard;
        online = true;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public boolean isOnline() {
        return online;
    }

    public void sendMessage(String message) {
        tell(message);
    }

    /** As Bukkit with no permissions plugin: an operator has every node, others only those given. */
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public void kickPlayer(String message) {
        tell("kicked: " + message);
        server.quit(this);
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location target) {
        // No PlayerTeleportEvent is fired, unlike Bukkit.
        location = target.clone();
        tell("teleported to " + StandInServer.describe(location));
        return true;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /** Walks the look direction from the eyes through the given materials (null: air only). */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Set<Material> through = transparent == null ? Set.of(Material.AIR) : transparent;
        double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        Block block = null;
        // Points are sampled every 0.05 blocks from a fixed eye height of 1.62, so a ray can slip
        // past a block's corner and sneaking is ignored, while Bukkit steps block by block and
        // caps the distance at 120.
        for (double step = 0; step <= maxDistance; step += 0.05) {
            block = getWorld().getBlockAt((int) Math.floor(location.getX() + dx * step),
                    (int) Math.floor(location.getY() + 1.62 + dy * step), (int) Math.floor(location.getZ() + dz * step));
            if (!through.contains(block.getType())) {
                break;
            }
        }
        return block;
    }

    public void playEffect(Location at, Effect effect, int data) {
        // Only prints; the data value is ignored.
        tell("effect " + effect + " at " + StandInServer.describe(at));
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setPlayerListHeaderFooter(String header, String footer) {
        this.header = header;
        this.footer = footer;
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        tell("title: " + (title == null ? "" : title) + " subtitle: " + (subtitle == null ? "" : subtitle));
    }

    public Player.Spigot spigot() {
        return new Player.Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                ClickEvent click = component.getClickEvent();
                tell(component.toLegacyText() + (click == null ? "" : " (click: " + click.getAction() + " " + click.getValue() + ")"));
            }

            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                tell((position == ChatMessageType.ACTION_BAR ? "action bar: " : "") + BaseComponent.toLegacyText(components));
            }
        };
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    public InventoryView openInventory(Inventory opened) {
        view = new InventoryView() {
            public Inventory getTopInventory() {
                return opened;
            }

            public HumanEntity getPlayer() {
                return StandInPlayer.this;
            }

            public String getTitle() {
                return ((StandInInventory) opened).title;
            }
        };
        tell("opens \"" + view.getTitle() + "\":" + ((StandInInventory) opened).describe());
        return view;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public void closeInventory() {
        if (view != null) {
            // No InventoryCloseEvent is fired, unlike Bukkit.
            view = null;
            tell("closes the inventory");
        }
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        // No PlayerGameModeChangeEvent is fired, unlike Bukkit.
        gameMode = mode;
    }

    @Deprecated
    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }
}
