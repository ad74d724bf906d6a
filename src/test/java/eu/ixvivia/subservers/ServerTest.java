package eu.ixvivia.subservers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import standin.StandInServer;

/**
 * Starts the stand-in server once, in target/server, with the plugin enabled from target/classes,
 * Use-Auth-System on and empty coin tables. Tests type console lines and read what they print.
 */
abstract class ServerTest {

    /**
     * Static, so every test class shares this one server; players, balances and message settings
     * carry over between tests.
     */
    static final StandInServer server = start();

    private static StandInServer start() {
        // Needs the same MySQL database as the tests.
        try (Stream<Path> files = Files.exists(Path.of("plugins")) ? Files.walk(Path.of("plugins")) : Stream.empty();
             Connection connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/crafters", "root", "")) {
            // Reverse order deletes a directory's files before the directory itself, which can
            // only go once empty.
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            Files.createDirectories(Path.of("plugins/Crafters"));
            // Only this key is written; enabling must supply every other file and value.
            Files.writeString(Path.of("plugins/Crafters/config.yml"), "Use-Auth-System: true\n");
            // Dropping both tables gives empty coin tables and makes enabling create them again.
            connection.createStatement().executeUpdate("DROP TABLE IF EXISTS server_coins, server_ranks");
        } catch (IOException | SQLException e) {
            throw new IllegalStateException(e);
        }
        StandInServer server = new StandInServer(System.out);
        // Relative to the working directory, target/server, this is target/classes.
        server.load(new File("../classes"));
        return server;
    }

    static List<String> run(String line) {
        return server.run(line);
    }

    /** Runs the line and checks that each expected text is in what it printed. */
    static List<String> assertSaid(String line, String... expected) {
        List<String> printed = run(line);
        for (String text : expected) {
            // Each expected text may match any printed line, in any order, as a substring.
            assertTrue(printed.stream().anyMatch(printedLine -> printedLine.contains(text)),
                    "'" + line + "' did not print '" + text + "' but " + printed);
        }
        return printed;
    }
}
