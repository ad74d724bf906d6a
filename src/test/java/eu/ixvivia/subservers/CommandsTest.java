/*
 * Drives player commands through the scripted test server and checks both the printed lines and
 * the game state that results: game mode, teleports, edits to the held item, blocks, inventories,
 * private messages, chat clearing, chat format and tab completion. Most commands need a permission
 * that the test first grants with perm or op. assertSaid checks that each listed text appears in
 * what the command printed.
 */
package eu.ixvivia.subservers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void gamemodeForOneselfAndAnother() {
        run("join Gwen");
        run("join Gary");
        // Without cs.gamemode the command prints a single line and the mode stays survival.
        assertEquals(1, run("Gary /gamemode 1").size());
        assertEquals(GameMode.SURVIVAL, server.getPlayerExact("Gary").getGameMode());
        run("perm Gwen cs.gamemode");
        // Numbers and mode names both work; 1 stands for creative.
        assertSaid("Gwen /gamemode 1", "You changed your gamemode to CREATIVE");
        assertSaid("Gwen /gamemode adventure", "You changed your gamemode to ADVENTURE");
        // Changing another player's mode sends a message to both the sender and the target.
        assertSaid("Gwen /gamemode spectator Gary", "[Gwen] » CS × You changed the gamemode from Gary to SPECTATOR",
                "[Gary] » CS × Gwen changed your gamemode to SPECTATOR");
        assertEquals(GameMode.SPECTATOR, server.getPlayerExact("Gary").getGameMode());
        assertSaid("Gwen /gamemode 0 Gary", "from Gary to SURVIVAL");
        assertSaid("Gwen /gamemode 1 Nobody", "The Player Nobody isn't online");
        // With no arguments the command prints the syntax line.
        assertSaid("Gwen /gamemode", "Syntax: /gamemode [0|1|2|3]");
    }

    @Test
    void teleportToAndHere() {
        run("join Tia");
        run("join Ted");
        assertSaid("Ted /tpo Tia", "[Ted] » CS × You doesn't have enough Permissions todo that.");
        run("op Ted");
        // The expected position is x with one decimal, then y 64.0 and z 0.5, the spot where the
        // target stands.
        String tia = String.format("%.1f 64.0 0.5", server.getPlayerExact("Tia").getLocation().getX());
        assertSaid("Ted /tpo Tia", "[Ted] teleported to " + tia, "[Ted] » CS × You got Teleported to the Player");
        // Rejoining puts the target back at the same spot, so /tphere expects the same
        // coordinates.
        run("quit Tia");
        run("join Tia");
        assertSaid("Ted /tphere Tia", "[Tia] teleported to " + tia,
                "[Ted] » CS × You Teleported the Player Tia to you", "[Tia] » CS × You got Teleported to the Player Ted");
        assertSaid("Ted /tpo Nobody", "The Player Nobody isn't online");
        assertSaid("Ted /tphere", "Syntax: /tphere [player]");
    }

    @Test
    void hatRenameAndSignatureChangeTheHeldItem() {
        run("join Hana");
        assertSaid("Hana /hat", "You doesn't have enough Permissions todo that.");
        assertSaid("Hana /rename x", "You doesn't have enough Permissions todo that.");
        // Both permissions are granted before hat, rename and sign will work.
        run("perm Hana cs.rank.up");
        run("perm Hana cs.rank.up2");
        // With an empty hand each of the three commands refuses Air.
        assertSaid("Hana /hat", "You cant set Air on your Head.");
        assertSaid("Hana /rename Big", "Your can't rename Air.");
        assertSaid("Hana /sign Big", "Your can't sign Air.");
        run("hold Hana DIAMOND_SWORD");
        // Setting the hat also plays the spawner flames effect.
        assertSaid("Hana /hat", "[Hana] effect MOBSPAWNER_FLAMES", "You set the Item DIAMOND_SWORD on your head");
        Player hana = server.getPlayerExact("Hana");
        assertEquals(Material.DIAMOND_SWORD, hana.getInventory().getHelmet().getType());
        assertSaid("Hana /rename &aBig Sword$", "You renamed the item DIAMOND_SWORD to \nBig Sword$");
        // The & code becomes §, the name gets a leading §7 and a trailing space, and the $ stays.
        assertEquals("§7§aBig Sword$ ", hana.getInventory().getItemInMainHand().getItemMeta().getDisplayName());
        assertSaid("Hana /rename", "Syntax: /rename [text]");
        // The backslash in the text is kept.
        assertSaid("Hana /sign &bmine \\o/", "You singed the item DIAMOND_SWORD with the Text \nmine \\o/");
        ItemMeta signed = hana.getInventory().getItemInMainHand().getItemMeta();
        // The first three lore lines are the text, a struck-through divider and the signer's name.
        assertEquals(List.of("§7§bmine \\o/ ", "§8§m------------§r", "§bSignature §7by §cHana"), signed.getLore().subList(0, 3));
        // The fourth lore line starts with today's date in dd.MM.yyyy form.
        assertTrue(signed.getLore().get(3).startsWith("§7on §a" + LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))));
        // Signing leaves the earlier display name in place.
        assertEquals("§7§aBig Sword$ ", signed.getDisplayName());
        assertSaid("Hana /sign", "Syntax: /sign [text]");
    }

    @Test
    void lightAndBreakBlockChangeTheLookedAtBlock() {
        run("join Lia");
        run("join Bo");
        int lia = server.getPlayerExact("Lia").getLocation().getBlockX();
        // /light places a level-15 light at y 64 and a birch slab below it at y 63, both at the
        // player's x.
        assertSaid("Lia /light", "block " + lia + " 64 0: LIGHT level 15", "block " + lia + " 63 0: BIRCH_SLAB");
        int bo = server.getPlayerExact("Bo").getLocation().getBlockX();
        // Breaking grass removes it and drops one grass block item.
        assertSaid("Bo /breakblock", "block " + bo + " 63 0: AIR", "drop GRASS_BLOCK x1 at " + bo + ".0 63.0 0.0");
        run("setblock " + bo + " 62 0 BEDROCK");
        List<String> bedrock = assertSaid("Bo /breakblock", "block " + bo + " 62 0: AIR");
        // Bedrock breaks, but nothing drops.
        assertFalse(bedrock.toString().contains("drop"));
        run("setblock " + bo + " 61 0 WATER");
        // Water is refused, and the message names it.
        assertSaid("Bo /breakblock", "You cant break WATER");
    }

    @Test
    void enderchestAndInventoryOwnAndOthers() {
        run("join Ida");
        run("hold Ida APPLE");
        run("join Ivo");
        assertSaid("Ivo /ec", "You doesn't have enough Permissions todo that.");
        assertSaid("Ivo /invsee Ida", "You doesn't have enough Permissions todo that.");
        run("perm Ivo cs.see.enderchest");
        run("perm Ivo cs.see.inventory");
        assertSaid("Ivo /ec", "[Ivo] opens \"Ender Chest of Ivo\":");
        assertSaid("Ivo /ec Ida", "[Ivo] opens \"Ender Chest of Ida\":");
        assertSaid("Ivo /invsee", "[Ivo] opens \"Inventory of Ivo\":");
        // Slot 0 holds the apple the target was given.
        assertSaid("Ivo /invsee Ida", "[Ivo] opens \"Inventory of Ida\": 0 APPLE");
        assertSaid("Ivo /ec Nobody", "The Player Nobody isn't online");
        assertSaid("Ivo /invsee Nobody", "The Player Nobody isn't online");
        // Two arguments print the syntax line.
        assertSaid("Ivo /invsee Ida Ivo", "Syntax: /invsee [player]");
    }

    @Test
    void privateMessagesAndClearingChat() {
        run("join Mia");
        run("join Mo");
        // A $ in the message passes through unchanged, and each side gets its own format.
        assertSaid("Mia /msg Mo it costs $5", "[Mia] » MSG × You -> Mo: it costs $5", "[Mo] » MSG × Mia -> You: it costs $5");
        assertSaid("Mia /msg Mia hi", "You can't send yourself a message.");
        assertSaid("Mia /msg Nobody hi", "[Mia] » MSG × The Player Nobody isn't online");
        assertSaid("Mia /msg Mo", "You need to set a message.");
        assertSaid("Mo /clearglobalchat", "[Mo] » CS × You doesn't have enough Permissions todo that.");
        run("perm Mia cs.chat.clear");
        // Only the lines printed to the other player are kept.
        List<String> cleared = run("Mia /clearglobalchat").stream().filter(line -> line.startsWith("[Mo]")).toList();
        // 63 blank lines, each one the tag followed by two spaces, push the chat up before the
        // notice at index 63.
        assertEquals(63, Collections.frequency(cleared, "[Mo]  "));
        assertEquals("[Mo] » CS × The Chat got Cleared by Mia", cleared.get(63));
        List<String> own = run("Mo /clearprivatechat");
        assertEquals(63, Collections.frequency(own, "[Mo]  "));
        assertEquals("[Mo] » CS × You cleared your private Chat!", own.get(own.size() - 1));
        // Clearing one's private chat prints nothing to other players.
        assertFalse(own.toString().contains("[Mia]"));
    }

    @Test
    void chatCarriesTheRankAndMarksNames() {
        run("perm Cleo cs.rank.premium");
        run("join Cleo");
        run("join Cyd");
        run("op Cyd");
        // The rank prefix comes first, the colour code is gone from the captured text, and an
        // online player's name gets an @.
        assertSaid("chat Cleo &ahello Cyd", "[Cyd] Premium | Cleo » hello @Cyd");
        // An operator's line carries the Admin rank, in a layout that spans three lines.
        assertSaid("chat Cyd &ahi all", "[Cleo] » \nAdmin | Cyd » hi all\n»");
        // A filtered word is masked as ****.
        assertSaid("chat Cleo you Arschloch", "[Cyd] Premium | Cleo » you ****");
        List<String> shouted = assertSaid("chat Cleo HELLO ALL", "[Cleo] » CS × Don't use so many capital letters");
        // The all-caps message is not broadcast.
        assertFalse(shouted.toString().contains("»  HELLO"), shouted.toString());
        run("perm Cleo cs.team.chat");
        // A message starting with @Team goes to both team members, marked with the @TEAM label.
        List<String> team = assertSaid("chat Cleo @Team meet", "[Cyd] @TEAM | Cleo » @Team meet", "[Cleo] @TEAM | Cleo » @Team meet");
        // Team messages use the team label in place of the rank prefix.
        assertFalse(team.toString().contains("Premium | Cleo"), team.toString());
    }

    @Test
    void tabCompletion() {
        run("join Tab");
        // Each command offers its own list for each argument position.
        assertSaid("tab Tab /gamemode ", "[Tab] tab: [adventure, creative, spectator, survival]");
        assertSaid("tab Tab /coins ", "[Tab] tab: [add, remove, set, clear]");
        assertSaid("tab Tab /pay Tab ", "[Tab] tab: [[amount]]");
        assertSaid("tab Tab /cs ", "[Tab] tab: [info, reload, stop]");
        assertSaid("tab Tab /msg Tab ", "[Tab] tab: [[message]]");
        assertSaid("tab Tab /sign ", "[Tab] tab: [[text]]");
        assertSaid("tab Tab /login x ", "[Tab] tab: [[password]]");
        // The teleport target list holds the names of online players, here the player's own name.
        assertTrue(run("tab Tab /tpo ").get(0).contains("Tab"));
    }
}
