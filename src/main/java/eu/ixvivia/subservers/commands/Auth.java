/*
 * Handles the register, login, changepassword and getexamplepassword commands for players, and
 * their tab suggestions, passing storage and password checks to CraftersAPI.AUTH. One executor
 * serves all four commands, so each block tests cmd.getName() rather than the typed label.
 * Register and login both take the password twice and kick the player when the two copies differ,
 * while changepassword takes the old password and then the new one. getexamplepassword builds a
 * random string of the requested length and offers it as a clickable, prefilled register command.
 */
package eu.ixvivia.subservers.commands;

import eu.ixvivia.subservers.CraftersAPI;
import eu.ixvivia.subservers.api.FUN_API;
import eu.ixvivia.subservers.getters.Messages;
import eu.ixvivia.subservers.getters.Prefix;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang.StringUtils;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class Auth implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Only players are handled; any other sender falls through to return true with no reply.
        if (sender instanceof Player p) {

            if (cmd.getName().equalsIgnoreCase("register")) {

                if (args.length == 2) {
                    // An already registered player is refused before the two copies are compared,
                    // so an existing entry is not overwritten.
                    if (CraftersAPI.AUTH.isRegisterd(p)) {
                        p.sendMessage(Prefix.getNormal() + " " + Messages.getAuthErrorRegister());
                    } else {
                        // args[0] is the password and args[1] its repeat; for example "/register
                        // abc abc" registers "abc", while "/register abc abd" kicks the player.
                        if (args[1].equals(args[0])) {
                            CraftersAPI.AUTH.registerPlayer(p, args[0]);
                            // replacePassword puts the chosen password into the configured success
                            // text before it is sent.
                            FUN_API.BUKKIT.message(p, Prefix.getNormal() + " " + CraftersAPI.VARIABLE.replacePassword(Messages.getAuthSuccessRegister(), args[0]));
                        } else {
                            p.kickPlayer(Prefix.getNormal() + " " + Messages.getAuthErrorNeedMatch());
                        }
                    }
                } else {
                    FUN_API.BUKKIT.message(p, Prefix.getNormal() + " §7Syntax: /register §8[§7password§8] §8[§7password§8]");
                }
            }

            if (cmd.getName().equalsIgnoreCase("login")) {

                if (args.length == 2) {

                    // The stored value is fetched first, and checkPasswort then compares the typed
                    // args[0] against it.
                    String password = CraftersAPI.AUTH.getPlayerPasswort(p);

                    if (args[1].equals(args[0])) {

                        if (CraftersAPI.AUTH.checkPasswort(args[0], password)) {
                            // A correct password unfreezes the player; a wrong one only sends an
                            // error, with no kick.
                            CraftersAPI.AUTH.unfreeze(p);
                            FUN_API.BUKKIT.message(p, Prefix.getNormal() + " " + CraftersAPI.VARIABLE.replacePlayer(Messages.getAuthSuccessLogin(), p, "displayname"));
                        } else {
                            FUN_API.BUKKIT.message(p, Prefix.getNormal() + " " + Messages.getAuthErrorWrongPass());
                        }
                    } else {
                        p.kickPlayer(Prefix.getNormal() + " " + Messages.getAuthErrorNeedMatch());
                    }

                } else {
                    FUN_API.BUKKIT.message(p, Prefix.getNormal() + " §7Syntax: /login §8[§7password§8] §8[§7password§8]");
                }

            }

            if (cmd.getName().equalsIgnoreCase("changepassword")) {
                if (args.length == 2) {
                    String password = CraftersAPI.AUTH.getPlayerPasswort(p);
                    // The old password in args[0] must pass the same check as login before args[1]
                    // replaces it; unlike register, the new value is typed only once.
                    if (CraftersAPI.AUTH.checkPasswort(args[0], password)) {
                        CraftersAPI.AUTH.changePlayerPasswort(p, args[1]);
                        FUN_API.BUKKIT.message(p, Prefix.getNormal() + " " + CraftersAPI.VARIABLE.replacePlayer(Messages.getAuthSuccessLogin(), p, "displayname"));
                    } else {
                        FUN_API.BUKKIT.message(p, Prefix.getNormal() + " " + Messages.getAuthErrorWrongPass());
                    }
                } else {
                    FUN_API.BUKKIT.message(p, Prefix.getNormal() + " §7Syntax: /changepassword §8[§7old-password§8] §8[§7new-password§8]");
                }
            }


            if (cmd.getName().equalsIgnoreCase("getexamplepassword")) {
                // isNumeric accepts digits only, so "/getexamplepassword 12" works while "-3" or
                // "abc" shows the syntax line.
                if (args.length == 1 && StringUtils.isNumeric(args[0])) {
                    Integer length = Integer.valueOf(args[0]);
                    String rdmString = CraftersAPI.SYSTEM.randomStringGen(length);
                    TextComponent msg = new TextComponent(Prefix.getNormal() + " §7" + rdmString);
                    // The click suggests "/register <string> <string>", already in the
                    // two-matching-arguments form that register expects, so the player only has to
                    // send it.
                    msg.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/register " + rdmString + " " + rdmString));
                    p.spigot().sendMessage(msg);
                } else {
                    FUN_API.BUKKIT.message(p, Prefix.getNormal() + " §7Syntax: /examplepw §8[§7length§8]");
                }

            }
        }
        // Returning true in every case keeps Bukkit from printing the plugin.yml usage text after
        // these handlers' own messages.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        List<String> list = new ArrayList<>();
        // A fresh eight-character string is generated on every tab request, whatever the command,
        // and is used only as the suggested new password for changepassword.
        String rdm = CraftersAPI.SYSTEM.randomStringGen(8);

        if (cmd.getName().equalsIgnoreCase("login")) {
            // login gets the same placeholder for both the password and its repeat.
            if (args.length == 1) {
                list.add("[password]");
            } else {
                if (args.length == 2) {
                    list.add("[password]");
                }
            }
        }

        if (cmd.getName().equalsIgnoreCase("changepassword")) {
            if (args.length == 1) {
                list.add("[old-password]");
            } else {
                if (args.length == 2) {
                    list.add(rdm);
                }
            }
        }

        if (cmd.getName().equalsIgnoreCase("getexamplepassword")) {
            // Only the first argument gets suggestions, the lengths 1 through 8; larger numbers
            // still work when typed.
            if (args.length == 1) {
                list.add("1");
                list.add("2");
                list.add("3");
                list.add("4");
                list.add("5");
                list.add("6");
                list.add("7");
                list.add("8");
            }
        }

        return list;
    }
}
