package eu.ixvivia.subservers;

import eu.ixvivia.subservers.api.API_IMPLEMENT;
import eu.ixvivia.subservers.getters.Messages;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang.RandomStringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CraftersAPI {
	
	/**
	 * A separate instance from Crafters.getAPI().
	 */
	private final static API_IMPLEMENT api = new API_IMPLEMENT();
	/**
	 * Kept in memory only and matched by Player object, so both lists start empty after every
	 * restart.
	 */
	private final static List<Player> bans = new ArrayList<>();
	private final static List<Player> warns = new ArrayList<>();
	
	/**
	 *  
	 * @return the Crafters API Implementation
	 */
	public static API_IMPLEMENT getAPI() {
		return api;
	}
	
	/**
	 * 
	 * @category Operation for Config / File Management
	 *
	 */
	public static class FILE{
		private static List<YamlConfiguration> ymlc = new ArrayList<>();
		/**
		 * Incremented before naming, so the first file created is "name (1).yml".
		 */
		private static Integer files = 0;
		
		/**
		 * 
		 * @param path - 1R - in which mainDir is it to load?
		 * @param filename - 2R - what FileName gets it
		 * @param file - 3R - File Object you need to load this part
		 * @param ymlconfiguration - 4R - YamlConfiguration Objekt thats loaded into it
		 */
		public static void create(String path, String filename, File file, YamlConfiguration ymlconfiguration) {
			if(!file.exists()) {
				files++;
				// e.g. path "plugins/X" and filename "data" give "plugins/X//data (1).yml" on the
				// first call.
				file = new File(path + "//"+filename+" (" +files+")"+".yml");
				ymlconfiguration = YamlConfiguration.loadConfiguration(file);
				// Added in creation order, so file " (1)" is at index 0 of ymlc.
				ymlc.add(ymlconfiguration);
			}
		}
		
		/**
		 * 
		 * @param filenum - 1R - File Number that was created
		 * @param file - 2R - Wich file?
		 */
		public static void delete(Integer filenum, File file) {
			if(file.exists()) {
				if(file.getName().contains(filenum.toString())) {
					file.delete();
					ymlc.remove(files);
					files--;
				}
			}
		}
		
		/**
		 * 
		 * @param ymlconfiguration - 1R - YamlConfiguration Object you get from the @see create method with ymlc.get([YOUR NUM])
		 * @param filenum - 2R - The Number of the File 
		 * @param index - 3R - Where is it to write?
		 * @param value - 4R - The Value u need to set 
		 */
		public static void write(YamlConfiguration ymlconfiguration, Integer filenum, String index, String value) {
			// The passed configuration is replaced by ymlc.get(filenum). filenum is a list index,
			// starting at 0. Only a missing key is set, and nothing is saved to disk.
			ymlconfiguration = ymlc.get(filenum);
			if(!ymlconfiguration.contains(index)) {
				ymlconfiguration.set(index, value);
			}
		}
		
		/**
		 * 
		 * @param ymlconfiguration - 1R - YamlConfiguration Object you get from the @see create method with ymlc.get([YOUR NUM])
		 * @param filenum - 2R - The Number of the File 
		 * @param index - 3R - Where is it to overwrite?
		 * @param value - 4R - The Value u need to overwrite 
		 */
		public static void overwrite(YamlConfiguration ymlconfiguration, Integer filenum, String index, String value) {
			ymlconfiguration = ymlc.get(filenum);
			// Sets the key even if present, and nothing is saved to disk.
			ymlconfiguration.set(index, value);
		}
	}
	
	/**
	 * 
	 * @category Operation for Player Security
	 *
	 */
	public static class SECURITY{
		/**
		 * 
		 * @param player - 1R - Player to check 
		 * @return true if banned, otherwise false
		 */
		public static boolean isBanned(Player player) {
			return bans.contains(player);
		}
		
		/**
		 * 
		 * @param player - 1R - Player to ban
		 */
		public static void banPlayer(Player player) {
			if(!bans.contains(player)) {
				bans.add(player);
			}
		}
		
		/**
		 * 
		 * @param player - 1R - Player to unban
		 */
		public static void unbanPlayer(Player player) {
			if(bans.contains(player)) {
				bans.remove(player);
			}
		}
		
		/**
		 * 
		 * @param player - 1R - Player to warn
		 */
		public static void warnPlayer(Player player) {
			if(!warns.contains(player)) {
				warns.add(player);
			}
		}
		
		/**
		 * 
		 * @param player 1R - Player to unwarn
		 */
		public static void unwarnPlayer(Player player) {
			if(warns.contains(player)) {
				warns.remove(player);
			}
		}
		
		/**
		 * 
		 * @param player 1R - Player to kick
		 */
		public static void kickPlayer(Player player) {
			// Only kicks the player and does not add them to bans.
			player.kickPlayer(Messages.getTitleKick());
		}
	}
	
	
	/**
	 * 
	 * @category Variables in other Strings (ChestGUI's, Scoreboard, ..)
	 *
	 */
	public static class VARIABLE{
		/**
		 * 
		 * @param message - 1R - Message to be replaced
		 * @param player - 2R - Player to identify
		 * @param variant - 3R - normal / displayname
		 * @return replaced String
		 */
		public static String replacePlayer(String message, Player player, String variant) {
			// A variant other than "displayname" or "normal" returns the message unchanged.
			String msg = message;
			if(variant.equalsIgnoreCase("displayname")) {
			msg = message.replaceAll("<player>", player.getDisplayName());
			}else
			if(variant.equalsIgnoreCase("normal")) {
			msg = message.replaceAll("<player>", player.getName());
			}
			return msg;
		}
		
		/**
		 * 
		 * @param message - 1R - Message to be replaced
		 * @param player - 2R - Player to identify
		 * @return replaced String
		 */
		public static String replaceCoins(String message, Player player) {
			return message.replaceAll("<coins>", getAPI().getStringCoins(player.getUniqueId()));
		}
		
		/**
		 * 
		 * @param message - 1R - Message to be replaced
		 * @param replacement
		 * @return replaced String
		 */
		public static String replacePassword(String message, String replacement) {
			// literal replacement: generated passwords may contain '$' and '\'
			return message.replace("<password>", replacement);
		}
			/**
			 * 
			 * @param message
			 * @param player
			 * @param variant
			 * @return Colored / Blank Text from the Rank
			 */
			 public static String replaceRank(String message, Player player, String variant) {
					// Only "blank" or "colored" replace <rank>. Any other variant returns the
					// message unchanged.
					String msg = message;
					if(variant.equalsIgnoreCase("blank")) {
					msg = message.replaceAll("<rank>", getAPI().getRank(player, variant));
					}else
					if(variant.equalsIgnoreCase("colored")) {
					msg = message.replaceAll("<rank>", getAPI().getRank(player, variant));
					}
					return msg;
			}

	}

	
	/**
	 * 
	 * @category Auth System
	 *
	 */
	public static class AUTH{
		/**
		 * Captured once, when this class is first used. A later change to FileManager.cfg is not
		 * seen here.
		 */
		private static YamlConfiguration cfg = FileManager.cfg;
		private static File mainDir = FileManager.folder;
		/**
		 * Set only by createFolder while auth is enabled. Until then playerFile has a null parent,
		 * and the name resolves against the working directory.
		 */
		private static File folder;
		/**
		 * file and ymlc are shared by every method. Each method assigns both before save writes
		 * ymlc to file.
		 */
		private static File file;
		private static YamlConfiguration ymlc;
		
		private static List<Player> freezed = new ArrayList<>();
		
		/**
		 * 
		 * @param p 1R - Player to freeze
		 */
		public static void freeze(Player p) {
			if(!freezed.contains(p)) {
				freezed.add(p);
			}
		}
		
		/**
		 * 
		 * @param p 1R - Player to unfreeze
		 */
		public static void unfreeze(Player p) {
			if(freezed.contains(p)) {
				freezed.remove(p);
			}
		}
		
		/**
		 * Checks if Auth System is enabled
		 * @return true if enabled, otherwise false
		 */
		public static Boolean enabled() {
			// A missing key reads as false.
			return cfg.getBoolean("Use-Auth-System");
		}
		
		/**
		 * Creates the Auth Folder
		 */
		public static void createFolder() {
			if(enabled()) {
				folder = new File(mainDir, "Auth");
				if(!folder.exists()) {
					folder.mkdirs();
				}
			}
		}
		
		/**
		 * 
		 * @param p 1R - Player to check
		 * @return true if registered, otherwise false
		 */
		public static Boolean isRegisterd(Player p) {
			// Only the file's existence counts, whatever it holds.
			return playerFile(p).exists();
		}
		
		/**
		 * register player
		 * @param p 1R - Player to register
		 * @param password 2R - what Password?
		 */
		public static void registerPlayer(Player p, String password) {
			file = playerFile(p);
			// Loaded before the file exists, so a new player starts with an empty configuration.
			ymlc = YamlConfiguration.loadConfiguration(file);
			if(!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// An existing password is kept, so registering again never replaces it.
			if(!ymlc.contains(p.getName() + ".Password")) {
				ymlc.set(p.getName() + ".Password", hashPasswort(password, null));
			}
			save();
		}
		
		/**
		 * Unregister a player
		 * @param p 1R - Player to unregister
		 */
		public static void unregisterPlayer(Player p) {
			file = playerFile(p);
			if(file.exists()) {
				file.delete();
			}
		}
		
		/**
		 * 
		 * @param p 1R - Player to get
		 * @return Password of Player as stored: a hash for checkPasswort
		 */
		public static String getPlayerPasswort(Player p) {
			// Null when there is no file or no key, and checkPasswort treats null as no match.
			String password = null;
			file = playerFile(p);
			if(file.exists()) {
				ymlc = YamlConfiguration.loadConfiguration(file);
				password = ymlc.getString(p.getName()+".Password");
			}
			return password;
		}
		
		/**
		 * change a Player's Passwort
		 * @param p 1R - Player to change
		 * @param password 2R - What Password to set
		 */
		public static void changePlayerPasswort(Player p, String password) {
			// Unregistered players are left alone: no file is created.
			file = playerFile(p);
			if(file.exists()) {
				ymlc = YamlConfiguration.loadConfiguration(file);
				ymlc.set(p.getName()+".Password", hashPasswort(password, null));
				save();
			}
		}
		
		/**
		 * 
		 * @param p 1R - Player whose file it is
		 * @return the Player's file in the Auth Folder
		 */
		private static File playerFile(Player p) {
			// Keyed by the player's name, so a renamed player gets a different file.
			return new File(folder, p.getName()+".yml");
		}
		
		/**
		 * 
		 * @param password 1R - typed Password
		 * @param stored 2R - Password from getPlayerPasswort
		 * @return true if the typed Password is the stored one
		 */
		public static boolean checkPasswort(String password, String stored) {
			if(stored == null) {
				return false;
			}
			if(!stored.startsWith("PBKDF2:")) {
				// saved in plain text before passwords were hashed
				return stored.equals(password);
			}
			// Base64 never uses ':', so part 1 is always the salt. Hashing the typed password with
			// that salt rebuilds the stored string exactly when the password matches.
			byte[] salt = Base64.getDecoder().decode(stored.split(":")[1]);
			// isEqual compares every byte, so the time it takes does not show where the strings
			// differ.
			return MessageDigest.isEqual(hashPasswort(password, salt).getBytes(StandardCharsets.UTF_8), stored.getBytes(StandardCharsets.UTF_8));
		}
		
		/**
		 * 
		 * @param password 1R - Password to hash
		 * @param salt 2R - salt of a stored Password, or null for a new random one
		 * @return "PBKDF2:salt:hash", Base64 encoded
		 */
		private static String hashPasswort(String password, byte[] salt) {
			if(salt == null) {
				// 16 random bytes, Base64 encoded to 24 characters. A null salt means every
				// registration or change gets a fresh salt.
				salt = new byte[16];
				new SecureRandom().nextBytes(salt);
			}
			try {
				// 65536 iterations and a 256-bit key give a 32-byte hash, 44 Base64 characters.
				// With the 24-character salt and the prefix, a stored value is 76 characters long.
				byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 65536, 256)).getEncoded();
				return "PBKDF2:" + Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(hash);
			} catch (GeneralSecurityException e) {
				// Thrown only if the platform lacks the algorithm, turned into an unchecked
				// exception.
				throw new IllegalStateException(e);
			}
		}
		
		private static void save() {
			try {
				// Failures are only printed, so the caller never learns the write failed.
				ymlc.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 
	 * @category System operations
	 *
	 */
	public static class SYSTEM{
		
		/**
		 * 
		 * @param length 1R - length of the string
		 * @return the randomized string
		 */
		public static String randomStringGen(Integer length) {
			String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789~`!@#$%^&*()-_=+[{]}\\|;:'\",<.>/?";
			// Start 0 and end characters.length() draw from the whole array, and both flags false
			// allow every character in it. Length 0 gives "".
			return RandomStringUtils.random(length, 0, characters.length(), false, false, characters.toCharArray(), new SecureRandom());
		}
		
		/**
		 * 
		 * @param message 1R - what message is it to display
		 * @param command 2R - what command to hover + run?
		 */
		public static void invisibleCommand(String message, String command) {
			TextComponent msg = new TextComponent(message);
			// A missing slash is added, e.g. "spawn" runs "/spawn". The hover text shows the
			// command as passed. The message goes to every online player.
			if(!command.startsWith("/")) {
				msg.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/"+command));
			}else
			if(command.startsWith("/")) {
				msg.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
			}
			msg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Runs the Command §a" + command).create()));
			Bukkit.getOnlinePlayers().forEach(all -> all.spigot().sendMessage(msg));
		}
		
		public static void el() {
			Bukkit.getConsoleSender().sendMessage("\n");
		}
		
		/**
		 * 
		 * @param message 1R - message to send in console
		 */
		public static void log(String message) {
			Bukkit.getConsoleSender().sendMessage(message);
		}
		
		/**
		 * 
		 * @param message 1R - message to translate
		 * @return colored text
		 */
		public static String colored(String message) {
			// e.g. "&aHi" becomes green "Hi".
			return ChatColor.translateAlternateColorCodes('&',message);
		}
		
		/**
		 * 
		 * @param ticks ticks to take time to wait
		 */
		public static void sleep(int ticks) {
			Bukkit.getScheduler().runTaskLater(Crafters.getInstance(), () -> {return;}, ticks);
		}
		
	}
}
