/*
 * Implements the rank and coin calls of API_INTERFACE on a Bukkit server. Ranks are worked out
 * from the player's permissions, checked from Admin down to Player, and coin balances live in a
 * server_coins table reached through the shared static mySQL handle. createTables and an
 * initPlayer call must run before the coin writers, because addCoins, setCoins, removeCoins and
 * clearCoins only UPDATE an existing row. getCoins returns -1 for a missing row or a query error,
 * and addCoins and removeCoins use that to skip the write. setRank stores nothing here and hands
 * the change to a console command.
 */
package eu.ixvivia.subservers.api;

import eu.ixvivia.subservers.getters.Booleans;
import eu.ixvivia.subservers.getters.Perm;
import eu.ixvivia.subservers.getters.Rank;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class API_IMPLEMENT implements API_INTERFACE {

    /**
     * Shared database handle for every instance; it must be assigned before createTables or any
     * coin method runs, since none of them check it for null.
     */
    public static API_DATABASE mySQL;

    /**
     * Last console command built by setRank; being static, every instance shares and overwrites
     * it.
     */
    private static String command;
    /**
     * Shared flag written by hasRank and set to true by setRank, so it holds whatever the last of
     * those calls left, across all instances.
     */
    public static Boolean has;

    /**
     * uuid is VARCHAR(36) to fit UUID.toString(), which is always 36 characters; server_ranks is
     * created but no method in this class reads or writes it.
     */
    public void createTables() {
        mySQL.update("CREATE TABLE IF NOT EXISTS server_coins (uuid VARCHAR(36), coins BIGINT UNSIGNED)");
        mySQL.update("CREATE TABLE IF NOT EXISTS server_ranks (uuid VARCHAR(36), rank VARCHAR(10))");
    }


    @Override
    public String getRank(Player p, String variant) {
        // A player holding no rank permission, or any variant other than "blank" or "colored",
        // gets an empty rank.
        String rank = "";
        if ("blank".equals(variant)){
            // Wildcard, the all-permission, the admin permission or operator status each count as
            // Admin, and they are tested before the chain, so an op who also holds the Player
            // permission is reported as Admin.
            if (p.hasPermission("*") ||
                    p.hasPermission(Perm.getAll()) ||
                    p.hasPermission(Rank.getPermissionAdmin()) ||
                    p.isOp()) {
                rank = "Admin";
            } else{
                // First match wins and the order runs from highest rank down, so a player holding
                // both the Builder and Premium permissions gets Builder.
                if (p.hasPermission(Rank.getPermissionDeveloper())) {rank = "Developer";}
                else if (p.hasPermission(Rank.getPermissionBuilder())) {rank = "Builder";}
                else if (p.hasPermission(Rank.getPermissionModerator())) {rank = "Moderator";}
                else if (p.hasPermission(Rank.getPermissionSupporter())) {rank = "Supporter";}
                else if (p.hasPermission(Rank.getPermissionTestDeveloper())) {rank = "Test-Developer";}
                else if (p.hasPermission(Rank.getPermissionTestBuilder())) {rank = "Test-Builder" ;}
                else if (p.hasPermission(Rank.getPermissionTestSupporter())) {rank = "Test-Supporter";}
                else if (p.hasPermission(Rank.getPermissionCreator())) {rank = "Creator";}
                else if (p.hasPermission(Rank.getPermissionUltra())) {rank = "Ultra";}
                else if (p.hasPermission(Rank.getPermissionPremium())) {rank = "Premium";}
                else if (p.hasPermission(Rank.getPermissionPlayer())) {rank = "Player";}
            }
        } else if ("colored".equals(variant)){
            // Same tests and order as the blank branch, but yields the configured prefix instead
            // of the plain name.
            if (p.hasPermission("*") ||
                    p.hasPermission(Perm.getAll()) ||
                    p.hasPermission(Rank.getPermissionAdmin()) ||
                    p.isOp()) {
                rank = Rank.getPrefixAdmin();
            } else{
                if (p.hasPermission(Rank.getPermissionDeveloper())) {rank = Rank.getPrefixDeveloper();}
                else if (p.hasPermission(Rank.getPermissionBuilder())) {rank = Rank.getPrefixBuilder();}
                else if (p.hasPermission(Rank.getPermissionModerator())) {rank = Rank.getPrefixModerator();}
                else if (p.hasPermission(Rank.getPermissionSupporter())) {rank = Rank.getPrefixSupporter();}
                else if (p.hasPermission(Rank.getPermissionTestDeveloper())) {rank = Rank.getPrefixTestDeveloper();}
                else if (p.hasPermission(Rank.getPermissionTestBuilder())) {rank = Rank.getPrefixTestBuilder() ;}
                else if (p.hasPermission(Rank.getPermissionTestSupporter())) {rank = Rank.getPrefixTestSupporter();}
                else if (p.hasPermission(Rank.getPermissionCreator())) {rank = Rank.getPrefixCreator();}
                else if (p.hasPermission(Rank.getPermissionUltra())) {rank = Rank.getPrefixUltra();}
                else if (p.hasPermission(Rank.getPermissionPremium())) {rank = Rank.getPrefixPremium();}
                else if (p.hasPermission(Rank.getPermissionPlayer())) {rank = Rank.getPrefixPlayer();}
            }
        }
        return rank;
    }

    @Override
    public String getRankPerm(Player p) {
        // Same order as getRank, so the permission returned matches the rank name that getRank
        // gives; null if the player holds none.
        String perm = null;
        if (p.hasPermission("*") ||
                p.hasPermission(Perm.getAll()) ||
                p.hasPermission(Rank.getPermissionAdmin()) ||
                p.isOp()) {
            perm = Rank.getPermissionAdmin();
        } else{
            if (p.hasPermission(Rank.getPermissionDeveloper())) {perm = Rank.getPermissionDeveloper();}
            else if (p.hasPermission(Rank.getPermissionBuilder())) {perm = Rank.getPermissionBuilder();}
            else if (p.hasPermission(Rank.getPermissionModerator())) {perm = Rank.getPermissionModerator();}
            else if (p.hasPermission(Rank.getPermissionSupporter())) {perm = Rank.getPermissionSupporter();}
            else if (p.hasPermission(Rank.getPermissionTestDeveloper())) {perm = Rank.getPermissionTestDeveloper();}
            else if (p.hasPermission(Rank.getPermissionTestBuilder())) {perm = Rank.getPermissionTestBuilder() ;}
            else if (p.hasPermission(Rank.getPermissionTestSupporter())) {perm = Rank.getPermissionTestSupporter();}
            else if (p.hasPermission(Rank.getPermissionCreator())) {perm = Rank.getPermissionCreator();}
            else if (p.hasPermission(Rank.getPermissionUltra())) {perm = Rank.getPermissionUltra();}
            else if (p.hasPermission(Rank.getPermissionPremium())) {perm = Rank.getPermissionPremium();}
            else if (p.hasPermission(Rank.getPermissionPlayer())) {perm = Rank.getPermissionPlayer();}
        }
        return perm;
    }

    @Override
    public Boolean hasRank(Player p) {
        // A player has a rank when it holds one of the rank permissions, or counts as Admin.
        if (getRankPerm(p) == null){
            has = false;
        } else{
            has = true;
        }
        return has;
    }

    @Override
    public void setRank(Player p, String rank) {
        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
        // When Booleans.getBungeecord is true the command starts with lpb, otherwise with lp; for
        // player Steve and rank vip the second gives "lp user Steve parent set vip".
        if (Booleans.getBungeecord()){
            command = "lpb user " + p.getName() + " parent set " + rank;
        } else if (!Booleans.getBungeecord()){
            command = "lp user " + p.getName() + " parent set " + rank;
        }
        has = true;
        // The rank string goes into the command unchanged, and the command's outcome is not
        // checked here.
        Bukkit.dispatchCommand(console, command);
    }

    @Override
    public long getCoins(UUID uuid) {
        String qry = "SELECT coins FROM server_coins WHERE uuid=?";
        // Only the first matching row is read; since the column is BIGINT UNSIGNED, -1 can never
        // be a stored balance and safely marks no row or an SQLException.
        try (ResultSet rs = mySQL.query(qry, uuid.toString())) {
            if (rs.next()) {
                return rs.getLong("coins");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public String getStringCoins(UUID uuid) {
        // Same query as getCoins, but the value comes back as text, with null instead of -1 for no
        // row or an error.
        String qry = "SELECT coins FROM server_coins WHERE uuid=?";
        try (ResultSet rs = mySQL.query(qry, uuid.toString())) {
            if (rs.next()) {
                return rs.getString("coins");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void addCoins(UUID uuid, long amount) {
        // Read then write with no lock, so two concurrent adds can lose one. With no row or a query
        // error (-1) nothing is written.
        long currentCoins = getCoins(uuid);
        String qry = "UPDATE server_coins SET coins=? WHERE uuid=?";
        if (currentCoins >= 0){
            mySQL.update(qry, currentCoins + amount, uuid.toString());
        }
    }

    @Override
    public void setCoins(UUID uuid, long amount) {
        // Writes amount unconditionally; if no row exists for the uuid, the UPDATE matches nothing
        // and no row is created.
        String qry = "UPDATE server_coins SET coins=? WHERE uuid=?";
        mySQL.update(qry, amount, uuid.toString());
    }

    @Override
    public void removeCoins(UUID uuid, long amount) {
        long currentCoins = getCoins(uuid);
        String qry = "UPDATE server_coins SET coins=? WHERE uuid=?";
        // Removing more than the balance leaves 0; with no row or a query error (-1) nothing is
        // written.
        if (currentCoins >= amount){
            mySQL.update(qry, currentCoins - amount, uuid.toString());
        } else if (currentCoins >= 0){
            mySQL.update(qry, 0, uuid.toString());
        }
    }

    @Override
    public void clearCoins(UUID uuid) {
        String qry = "UPDATE server_coins SET coins=? WHERE uuid=?";
        mySQL.update(qry, 0, uuid.toString());
    }

    /**
     * Inserts without checking for an existing row, and the table has no key, so calling this
     * twice for one uuid leaves two rows; checking isUserExists first avoids that.
     */
    public void initPlayer(UUID uuid, long coins) {
        mySQL.update("INSERT INTO server_coins (uuid, coins) VALUES (?,?)", uuid.toString(), coins);
    }

    public void initPlayer(UUID uuid) {
        mySQL.update("INSERT INTO server_coins (uuid, coins) VALUES (?,?)", uuid.toString(), 0);
    }

    public boolean isUserExists(UUID uuid) {
        // count(*) always returns one row, so false comes back only for a count of zero or an
        // SQLException; duplicate rows still give true.
        String qry = "SELECT count(*) AS count FROM server_coins WHERE uuid=?";
        try (ResultSet rs = mySQL.query(qry, uuid.toString())) {
            if (rs.next()) return rs.getInt("count") != 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }
}
