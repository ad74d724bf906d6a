/*
 * Checks what joining gives a player: the join message, 1000 starting coins, a sidebar, a tab-list
 * header and a team whose name carries the rank. It also checks that the board is replaced after a
 * wait, and that the JoinQuit types send the text as chat, title or action bar. Both tests change
 * FileManager.msg in place, which every test shares, so the second test sets both types back to
 * message at its end.
 */
package eu.ixvivia.subservers;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixvivia.subservers.api.API_IMPLEMENT;

import java.util.List;

import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;

class JoinTest extends ServerTest {

    @Test
    void joiningGivesCoinsRankBoardTabListAndTeam() {
        run("perm Nia cs.rank.premium");
        // The returning-player text is set before any join, so the <player> placeholder can be
        // checked on Nia's second join.
        FileManager.msg.set("JoinQuit.Standard.Message", "§7Welcome back <player>");
        // Nia holds cs.rank.premium, so no lp user command may be printed, unlike Ray's join
        // below.
        assertFalse(assertSaid("join Nia", "[Nia] [+] Nia").toString().contains("lp user"));
        API_IMPLEMENT.has = null;
        assertTrue(CraftersAPI.getAPI().hasRank(server.getPlayerExact("Nia")));
        // The team name starts with 009 for Premium; Ultra below gets 008, so the two ranks' teams
        // differ.
        assertSaid("show Nia", "sidebar \"» GREYMOOR «\": ", "Name » / Nia /", "Rank » / Premium /", "Coins » / 1000",
                "tab header: » Greymoor | CityBuild « \n dc.greymoor.example", "Online Players » ", "team: 009Premium prefix \"Premium | \"");
        run("perm Ole cs.rank.ultra");
        List<String> second = assertSaid("join Ole", "[Nia] [+] Ole", "[Ole] [+] Ole");
        // The second join, which also reaches Nia, must print no Exception.
        assertFalse(second.toString().contains("Exception"), second.toString());
        assertSaid("show Nia", "team: 009Premium");
        assertSaid("show Ole", "team: 008Ultra", "Coins » / 1000");
        // Ray holds no rank permission: the console is seen setting Ray's parent group, and
        // hasRank then gives false.
        assertSaid("join Ray", "CONSOLE issued server command: lp user Ray parent set player");
        assertFalse(CraftersAPI.getAPI().hasRank(server.getPlayerExact("Ray")));
        run("quit Nia");
        // Nia has joined before, so the standard text with the name filled in is sent, and Ole
        // receives it.
        assertSaid("join Nia", "[Ole] Welcome back Nia");
        assertSaid("show Nia", "Coins » / 1000");
        Scoreboard board = server.getPlayerExact("Ole").getScoreboard();
        List<String> later = run("wait 100");
        assertFalse(later.toString().contains("Exception"), later.toString());
        // A different Scoreboard object after the wait shows that the board was replaced, not
        // edited in place; the team and list must still be shown.
        assertNotSame(board, server.getPlayerExact("Ole").getScoreboard());
        assertSaid("show Ole", "team: 008Ultra", "Online Players » ");
    }

    @Test
    void joinTextGoesAsTitleOrActionBarByItsType() {
        run("perm Pia cs.rank.premium");
        run("perm Quin cs.rank.premium");
        FileManager.msg.set("JoinQuit.First.Type", "title");
        // Pia is new, so the First type applies; the title is empty and the join text is the
        // subtitle.
        assertSaid("join Pia", "[Pia] title:  subtitle: [+] Pia");
        FileManager.msg.set("JoinQuit.First.Type", "actionbar");
        assertSaid("join Quin", "[Quin] action bar: [+] Quin");
        FileManager.msg.set("JoinQuit.First.Type", "title");
        FileManager.msg.set("JoinQuit.Standard.Type", "actionbar");
        run("quit Pia");
        // Pia's rejoin uses the Standard type, now action bar, and no title may appear, even
        // though First is still title.
        assertFalse(assertSaid("join Pia", "[Pia] action bar: ").toString().contains("title:"));
        FileManager.msg.set("JoinQuit.First.Type", "message");
        FileManager.msg.set("JoinQuit.Standard.Type", "message");
    }
}
