/*
 * Exercises the CraftersAPI helpers and the FUN_API plugin control on the test server from
 * ServerTest, where run feeds scripted lines such as join or perm and capture collects what gets
 * printed. Each test checks results that can be seen from outside: ban state, replaced text,
 * printed click messages, files on disk and whether the plugin is enabled.
 */
package eu.ixvivia.subservers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixvivia.subservers.CraftersAPI.FILE;
import eu.ixvivia.subservers.CraftersAPI.SECURITY;
import eu.ixvivia.subservers.CraftersAPI.SYSTEM;
import eu.ixvivia.subservers.CraftersAPI.VARIABLE;
import eu.ixvivia.subservers.api.FUN_API;

import java.io.File;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ApiTest extends ServerTest {

    @Test
    void securityBansAndKicks() {
        run("join Rex");
        Player rex = server.getPlayerExact("Rex");
        SECURITY.banPlayer(rex);
        SECURITY.warnPlayer(rex);
        // isBanned follows banPlayer and unbanPlayer.
        assertTrue(SECURITY.isBanned(rex));
        SECURITY.unbanPlayer(rex);
        SECURITY.unwarnPlayer(rex);
        assertFalse(SECURITY.isBanned(rex));
        // The first captured line must be the kick notice, with <sender> left as it is, and the
        // player must be offline afterwards.
        assertTrue(server.capture(() -> SECURITY.kickPlayer(rex)).get(0).startsWith("[Rex] kicked: You got Kicked! \n-------------------------\n Team Member » <sender>"));
        assertFalse(rex.isOnline());
    }

    @Test
    void variablesAreReplaced() {
        run("perm Sue cs.rank.ultra");
        run("join Sue");
        Player sue = server.getPlayerExact("Sue");
        // Only the normal and displayname modes replace <player>; any other mode returns the text
        // unchanged.
        assertEquals("hi Sue", VARIABLE.replacePlayer("hi <player>", sue, "normal"));
        assertEquals("hi Sue", VARIABLE.replacePlayer("hi <player>", sue, "displayname"));
        assertEquals("hi <player>", VARIABLE.replacePlayer("hi <player>", sue, "other"));
        // A freshly joined player has 1000 coins in this setup.
        assertEquals("1000 coins", VARIABLE.replaceCoins("<coins> coins", sue));
        // The $ and the backslash must come through literally, so the password is not treated as a
        // regex replacement.
        assertEquals("pw a$1\\b", VARIABLE.replacePassword("pw <password>", "a$1\\b"));
        assertEquals("Ultra", VARIABLE.replaceRank("<rank>", sue, "blank"));
        // colored gives the rank prefix with its colour codes, and blank gives just the rank name;
        // the player holds cs.rank.ultra.
        assertEquals("§bUltra §8| §7", VARIABLE.replaceRank("<rank>", sue, "colored"));
    }

    @Test
    void systemMakesRandomStringsAndClickableCommands() {
        String random = SYSTEM.randomStringGen(200);
        assertEquals(200, random.length());
        // Every character must be printable ASCII other than space, that is codes 33 to 126.
        assertTrue(random.chars().allMatch(c -> c > ' ' && c < 127), random);
        run("join Tom");
        run("join Uma");
        List<String> clicks = server.capture(() -> SYSTEM.invisibleCommand("Click me", "money"));
        // Exactly one clickable line goes to each online player.
        assertEquals(server.getOnlinePlayers().size(), clicks.size());
        assertTrue(clicks.containsAll(List.of("[Tom] Click me (click: RUN_COMMAND /money)", "[Uma] Click me (click: RUN_COMMAND /money)")));
        // A command given with a leading slash still ends up with a single slash.
        assertTrue(server.capture(() -> SYSTEM.invisibleCommand("Go", "/pay Uma 1")).contains("[Tom] Go (click: RUN_COMMAND /pay Uma 1)"));
    }

    @Test
    void filesAreCreatedAndDeletedByNumber() throws Exception {
        File made = new File("made (1).yml");
        FILE.create(".", "made", made, null);
        // The test expects FILE.create to leave this path free, so createNewFile can make the
        // file.
        assertTrue(made.createNewFile());
        // Deleting with number 2 leaves the file in place; only 1 removes it.
        FILE.delete(2, made);
        assertTrue(made.exists());
        FILE.delete(1, made);
        assertFalse(made.exists());
    }

    @Test
    void pluginsAreUnloadedLoadedAndReloaded() {
        Crafters crafters = Crafters.getInstance();
        try {
            FUN_API.PLUGIN.unloadPlugin(crafters);
            // After unloading, the server refuses the command because the plugin is disabled.
            assertSaid("/crafters info", "Cannot execute command 'crafters' in plugin Crafters v1.0 - plugin is disabled.");
            FUN_API.PLUGIN.loadPlugin(crafters);
            assertSaid("/crafters info", "Name: Crafters");
            List<String> reloaded = server.capture(() -> FUN_API.PLUGIN.reloadPlugin(crafters));
            // Reload must disable before it enables, and must leave the plugin enabled.
            assertTrue(reloaded.indexOf("[Crafters] Disabled") < reloaded.indexOf("[Crafters] Enabled"), reloaded.toString());
            assertTrue(reloaded.contains("[Crafters] Disabled") && crafters.isEnabled());
        } finally {
            // Loading again in finally keeps the plugin enabled for later tests, even when an
            // assertion fails.
            FUN_API.PLUGIN.loadPlugin(crafters);
        }
    }
}
