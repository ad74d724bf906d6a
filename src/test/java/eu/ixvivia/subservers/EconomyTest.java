/*
 * Drives /coins, /money and /pay through console lines and reads balances back through /money
 * after each change. Most players go through played() first, so they count as having played
 * before. Hugo and Lou are joined only once: Hugo is still cleared of a starting 1000 coins and
 * Lou can still be paid. Checks cover sums, amounts beyond int range, removal below zero, refusals
 * and the replies to a missing player or amount.
 */
package eu.ixvivia.subservers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EconomyTest extends ServerTest {

    /** The coin commands answer only for a player who has played before: one who quit once. */
    private static void played(String name) {
        run("join " + name);
        run("quit " + name);
        run("join " + name);
    }

    @Test
    void coinsChangeTheBalanceThatMoneyShows() {
        played("Eve");
        played("Finn");
        // Eve becomes an operator so that her set, add, remove and clear lines are permitted.
        run("op Eve");
        assertSaid("Eve /coins set Finn 100", "Set 100 Coins to Finn's Money.");
        assertSaid("Eve /coins add Finn 50", "Added 50 Coins to Finn's Money.");
        assertSaid("Eve /coins remove Finn 30", "Removed 30 Coins from Finn's Money.");
        // 100 + 50 − 30 = 120, the value that /money and then clear both report.
        assertSaid("Eve /money Finn", "The Player Finn has 120 Coins");
        assertSaid("Eve /coins clear Finn", "Cleared 120 Coins from Finn's Money.");
        assertSaid("Finn /money", "Your Coins: 0");
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so these lines check that balances
        // survive beyond int range.
        assertSaid("Eve /coins set Finn 3000000000", "Set 3000000000 Coins");
        assertSaid("Eve /money Finn", "The Player Finn has 3000000000 Coins");
        // Removing one more than the balance must end at 0, not −1.
        assertSaid("Eve /coins remove Finn 3000000001", "Removed 3000000001 Coins");
        assertSaid("Finn /money", "Your Coins: 0");
    }

    @Test
    void coinsAnswersItsErrorsAndRefusesOthers() {
        played("Gil");
        assertSaid("/coins add Gil ten", "You need to set an Amount (No Text)");
        assertSaid("/coins", "Syntax: /coins [add|set|remove|clear] [player] [coins]");
        assertSaid("/coins add", "You need to set a Player");
        // Gil holds no permission yet; the only check is that exactly one line is printed in
        // reply.
        assertEquals(1, run("Gil /coins set Gil 999").size());
        run("perm Gil *");
        // Once Gil holds *, clearing Gil's coins is refused. Hugo, who holds nothing extra, is
        // cleared below.
        assertSaid("/coins clear Gil", "You cannot change the Money from Gil");
        run("join Hugo");
        // Hugo has joined only once and starts with 1000 coins, the same balance JoinTest shows.
        assertSaid("/coins clear Hugo", "Cleared 1000 Coins from Hugo's Money.");
        assertSaid("/coins add Nobody 5", "The Player Nobody isn't online");
        assertSaid("/coins clear Nobody", "The Player Nobody isn't online");
    }

    @Test
    void moneyShowsAnotherBalanceOnlyWithPermission() {
        played("Iris");
        run("/coins set Iris 7");
        // Without cs.see.money a named player is ignored and Iris gets Iris's own 7 coins.
        assertSaid("Iris /money Nobody", "Your Coins: 7");
        run("perm Iris cs.see.money");
        assertSaid("Iris /money Iris", "The Player Iris has 7 Coins");
        // With the permission, an unknown name gets this reply rather than the offline text that
        // /coins gives.
        assertSaid("Iris /money Nobody", "Nobody isn't a real player.");
    }

    @Test
    void payMovesCoinsAndTellsBothPlayers() {
        played("Jan");
        played("Kim");
        run("/coins set Jan 100");
        run("/coins set Kim 0");
        // The two spaces before Jan in Kim's line are part of the expected text.
        assertSaid("Jan /pay Kim 40", "[Jan] » CS × You payed 40 Coins to Kim", "[Kim] » CS ×  Jan Payed you 40 Coins");
        // After paying 40, Jan has 60, so paying 100 is refused with the same text as a missing
        // amount.
        assertSaid("Jan /pay Kim 100", "[Jan] » CS × You need to set an Amount (No Text)");
        // The output is not checked here; the final balances show that "lots" moved nothing.
        run("Jan /pay Kim lots");
        assertSaid("Jan /pay Kim", "[Jan] » CS × You need to set an Amount (No Text)");
        assertSaid("Jan /pay Nobody 5", "[Jan] » CS × The Player Nobody isn't online");
        run("join Lou");
        assertSaid("Jan /pay Lou 10", "[Lou] » CS ×  Jan Payed you 10 Coins");
        // 100 − 40 − 10 = 50: only the two valid payments moved coins.
        assertSaid("Jan /money", "Your Coins: 50");
        assertSaid("Kim /money", "Your Coins: 40");
    }
}
