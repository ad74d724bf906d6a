/*
 * Builds a per-player sidebar from configured slot lines, with the player, rank and coin
 * placeholders filled in, and sets the tab list header, footer and rank-sorted teams.
 * setScoreboard gives the player a fresh board and overwrites the shared static fields on every
 * call. setTablist then works on whatever board the player currently has. A team name can be
 * registered only once per board, so setTablist expects a board that does not yet hold these
 * teams, such as the one setScoreboard has just assigned.
 */
package eu.ixvivia.subservers.scoretab;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.FileManager;
import eu.ixvivia.subservers.getters.Rank;
import eu.ixvivia.subservers.getters.ScoreTab;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Scoreboard_Tablist {

    /**
     * These fields are shared by all players and replaced on each setScoreboard call, so they only
     * ever refer to the most recently built board.
     */
    private static Scoreboard board;
    private static Objective sidebar;
    private static List<String> slots;

    public static void setScoreboard(Player p) {
        board = Bukkit.getScoreboardManager().getNewScoreboard();
        sidebar = board.registerNewObjective("sidebar", "dummy");
        sidebar.setDisplaySlot(DisplaySlot.SIDEBAR);

        // A title longer than 32 characters is cut to its first 32, so a 40-character title loses
        // its last 8.
        sidebar.setDisplayName(ScoreTab.getScoreTitle().length() > 32 ? ScoreTab.getScoreTitle().substring(0, 32) : ScoreTab.getScoreTitle());

        slots = FileManager.sbtab.getStringList("Scoreboard.Slots");
        // Each slot's score is its index, and the sidebar shows higher scores above lower ones, so
        // the first configured line sits at the bottom.
        for (int i = 0; i < slots.size(); i++) {
            String score = ChatColor.translateAlternateColorCodes('&',
                    slots.get(i).replaceAll("<player>", p.getName())
                            .replaceAll("<rank>", CraftersAPI.getAPI().getRank(p, "blank"))
                            .replaceAll("<coins>", CraftersAPI.getAPI().getStringCoins(p.getUniqueId())));
            // Lines are cut to 32 characters after substitution and colour translation. Two slots
            // that end up as the same text share one entry, and the later index wins.
            sidebar.getScore(score.length() > 32 ? score.substring(0, 32) : score).setScore(i);
        }
        // The board is assigned last, so the player sees it only after every slot is filled.
        p.setScoreboard(board);
    }

    public static void setTablist(Player p) {
        Scoreboard board = p.getScoreboard();
        // The footer placeholder becomes the online count and the server maximum, so 12 online of
        // 100 gives "12 §8/ §7100".
        p.setPlayerListHeaderFooter(ScoreTab.getTabHeader(), ScoreTab.getTabFooter().replaceAll("<onlineplayers>", Bukkit.getOnlinePlayers().size() + " §8/ §7" + Bukkit.getServer().getMaxPlayers()));
        // Team names are numbered so the tab list sorts players by rank
        Team admin = board.registerNewTeam("000Admin");
        Team dev = board.registerNewTeam("001Dev");
        Team builder = board.registerNewTeam("002Builder");
        Team mod = board.registerNewTeam("003Mod");
        Team sup = board.registerNewTeam("004Sup");
        Team tdev = board.registerNewTeam("005Test-Dev");
        Team tbuilder = board.registerNewTeam("006Test-Builder");
        Team tsup = board.registerNewTeam("007Test-Sup");
        Team ultra = board.registerNewTeam("008Ultra");
        Team premium = board.registerNewTeam("009Premium");
        Team player = board.registerNewTeam("010Player");

        // A player's tab name shows the prefix of the one team they join below.
        admin.setPrefix(Rank.getPrefixAdmin());
        dev.setPrefix(Rank.getPrefixDeveloper());
        builder.setPrefix(Rank.getPrefixBuilder());
        mod.setPrefix(Rank.getPrefixModerator());
        sup.setPrefix(Rank.getPrefixSupporter());
        tdev.setPrefix(Rank.getPrefixTestDeveloper());
        tbuilder.setPrefix(Rank.getPrefixTestBuilder());
        tsup.setPrefix(Rank.getPrefixTestSupporter());
        ultra.setPrefix(Rank.getPrefixUltra());
        premium.setPrefix(Rank.getPrefixPremium());
        player.setPrefix(Rank.getPrefixPlayer());

        // Only players online at this moment are sorted. The teams live on p's board alone, so the
        // boards other players hold are not changed here.
        Bukkit.getOnlinePlayers().forEach(all -> {
            // Operators and holders of the admin rank go to the admin team whatever else they hold;
            // for others the first matching permission in this order wins, and a player with none
            // joins no team.
            if (!(all.hasPermission(Rank.getPermissionAdmin()) || all.isOp())) {
                if (all.hasPermission(Rank.getPermissionDeveloper())) {
                    dev.addEntry(all.getName());
                } else if (all.hasPermission(Rank.getPermissionBuilder())) {
                    builder.addEntry(all.getName());
                } else if (all.hasPermission(Rank.getPermissionModerator())) {
                    mod.addEntry(all.getName());
                } else if (all.hasPermission(Rank.getPermissionSupporter())) {
                    sup.addEntry(all.getName());
                } else if (all.hasPermission(Rank.getPermissionTestDeveloper())) {
                    tdev.addEntry(all.getName());
                } else if (all.hasPermission(Rank.getPermissionTestBuilder())) {
                    tbuilder.addEntry(all.getName());
                } else if (all.hasPermission(Rank.getPermissionTestSupporter())) {
                    tsup.addEntry(all.getName());
                } else if (all.hasPermission(Rank.getPermissionUltra())) {
                    ultra.addEntry(all.getName());
                } else if (all.hasPermission(Rank.getPermissionPremium())) {
                    premium.addEntry(all.getName());
                } else if (all.hasPermission(Rank.getPermissionPlayer())) {
                    player.addEntry(all.getName());
                }
            } else {
                admin.addEntry(all.getName());
            }
        });
    }
}
