/*
 * Runs the register, login, change-password and example-password commands for scripted players,
 * and checks both the replies and the per-player files under plugins/Crafters/Auth.
 */
package eu.ixvivia.subservers;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class AuthTest extends ServerTest {

    @Test
    void registerLoginAndChangePassword() throws Exception {
        run("join Ann");
        // The $ in the password is echoed back unchanged.
        assertSaid("Ann /register se$cret se$cret", "You successfully registered with the password se$cret");
        // The stored file must not hold the password in plain text.
        assertFalse(Files.readString(Path.of("plugins/Crafters/Auth/Ann.yml")).contains("se$cret"));
        assertSaid("Ann /register other other", "You are already registered!");
        assertSaid("Ann /login se$cret se$cret", "You successfully logged into Ann");
        assertSaid("Ann /login wrong wrong", "Wrong password!");
        assertSaid("Ann /changepassword wrong next", "Wrong password!");
        assertSaid("Ann /changepassword se$cret next", "You successfully logged into Ann");
        assertFalse(Files.readString(Path.of("plugins/Crafters/Auth/Ann.yml")).contains("next"));
        // After the change the old password is refused, and the new one still works after
        // /crafters reload.
        assertSaid("Ann /login se$cret se$cret", "Wrong password!");
        assertSaid("/crafters reload", "Reloaded Crafters v1.0");
        assertSaid("Ann /login next next", "You successfully logged into Ann");
        // Two different passwords at login kick the player with the need-match text.
        assertSaid("Ann /login next other", "[Ann] kicked: » CS × The password needs to match");
        // A file holding a plain password, written before the player joins, still lets that
        // password log in.
        Files.writeString(Path.of("plugins/Crafters/Auth/Dan.yml"), "Dan:\n  Password: old\n");
        run("join Dan");
        assertSaid("Dan /login old old", "You successfully logged into Dan");
    }

    @Test
    void registeringTwoDifferentPasswordsKicks() {
        run("join Ben");
        assertSaid("Ben /register one two", "[Ben] kicked: » CS × The password needs to match");
        // A failed registration writes no file.
        assertTrue(!new File("plugins/Crafters/Auth/Ben.yml").exists());
    }

    @Test
    void examplePasswordSuggestsRegistering() {
        run("join Cid");
        List<String> printed = run("Cid /examplepw 12");
        // The last printed line must show a 12-character password and a click that suggests
        // /register with that password twice; groups 1 to 3 must be equal.
        Matcher suggestion = Pattern.compile("\\[Cid] » CS × (\\S{12}) \\(click: SUGGEST_COMMAND /register (\\S{12}) (\\S{12})\\)$")
                .matcher(printed.get(printed.size() - 1));
        assertTrue(suggestion.find(), printed.toString());
        assertTrue(suggestion.group(1).equals(suggestion.group(2)) && suggestion.group(2).equals(suggestion.group(3)));
    }
}
