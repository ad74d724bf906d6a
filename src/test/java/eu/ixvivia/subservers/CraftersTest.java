/*
 * Checks the Crafters plugin end to end on the one shared server that ServerTest starts. After
 * enabling, the eight YAML files exist with default values and MySQL holds the coin and rank
 * tables again. Console lines then drive /crafters, /cs, the operator commands and /sendmessage,
 * and the printed output is checked. All test classes share that server and database, so joined
 * players, operators and coin rows carry over between tests.
 */
package eu.ixvivia.subservers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class CraftersTest extends ServerTest {

    @Test
    void enablingWritesTheFilesWithDefaultsAndCreatesTheTables() throws Exception {
        // Each file name is the assertion message, so a failure names the missing file.
        for (String name : List.of("blacklist", "config", "guis", "messages", "permissions", "ranks", "scoretab", "mysql")) {
            assertTrue(new File("plugins/Crafters/" + name + ".yml").isFile(), name);
        }
        // One default value per file shows the file was written with content, not just created;
        // slot 10 is also where RankShopTest finds Premium.
        assertEquals("§7Wrong password!", YamlConfiguration.loadConfiguration(new File("plugins/Crafters/messages.yml")).getString("Auth.Error.Wrong-Pass"));
        assertEquals(3306, YamlConfiguration.loadConfiguration(new File("plugins/Crafters/mysql.yml")).getInt("Port"));
        assertEquals(10, YamlConfiguration.loadConfiguration(new File("plugins/Crafters/guis.yml")).getInt("RankShop.Premium.Slot"));
        // Uses the same URL, user and empty password as ServerTest, which dropped both tables
        // before the plugin loaded, so finding them shows that enabling recreated them.
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/crafters", "root", "");
             ResultSet tables = connection.createStatement().executeQuery("SHOW TABLES")) {
            List<String> names = new ArrayList<>();
            while (tables.next()) {
                names.add(tables.getString(1));
            }
            // containsAll rather than equality allows other tables in the database; the full list
            // is printed on failure.
            assertTrue(names.containsAll(List.of("server_coins", "server_ranks")), names.toString());
        }
        assertTrue(Crafters.getInstance().isEnabled());
    }

    @Test
    void craftersInfoAndSyntax() {
        assertSaid("/crafters info", "Name: Crafters", "Authors: [Ixvivia]", "Version: 1.0", "Version Date: 11/21/2021");
        assertSaid("/cs", "Syntax: /cs [info/reload/stop]");
    }

    @Test
    void operatorsAreAddedAndRemovedOnlyByPermittedSenders() {
        run("join Opal");
        run("join Olli");
        // Olli holds no permission, so the refusal is expected and Opal must stay a non-operator.
        assertSaid("Olli /addoperator Opal", "You doesn't have enough Permissions todo that.");
        assertFalse(server.getPlayerExact("Opal").isOp());
        // The same command without a player name in front succeeds.
        assertSaid("/addoperator Opal", "Opal is now a Server Operator");
        assertTrue(server.getPlayerExact("Opal").isOp());
        // Once an operator, Opal is allowed to run /removeoperator on Opal.
        assertSaid("Opal /removeoperator Opal", "Opal is no longer a Server Operator");
        assertFalse(server.getPlayerExact("Opal").isOp());
        assertSaid("/addoperator Nobody", "The Player Nobody isn't online");
        assertSaid("/removeoperator", "Syntax: /removeoperator [player]");
        // The trailing space leaves an empty argument to complete, and both online names must be
        // among the suggestions.
        assertSaid("tab Olli /addoperator ", "tab: [", "Opal", "Olli");
    }

    @Test
    void sendMessageAnswersWithTheColouredText() {
        assertSaid("/sendmessage hello &cred world", "Your requested text is • \nhello red world");
        assertSaid("/sendmessage", "Syntax: /sendmessage [text]");
    }
}
