/*
 * Static lookups that return permission node names from permissions.yml, which callers pass to
 * hasPermission; getString returns null for an absent key.
 */
package eu.ixvivia.subservers.getters;

import eu.ixvivia.subservers.FileManager;

/**
 * Reads the permission nodes in permissions.yml, under the keys that FileManager.writeInFiles fills in.
 */
public class Perm {
	
	/**
	 * Op accepts this node as one of three alternatives, next to the literal * node and operator
	 * status.
	 */
	public static String getAll() {
		return FileManager.perms.getString("All-Perms");
	}
	
	public static String getBypassFilterCommands() {
		return FileManager.perms.getString("Bypass.Filter.Command");
	}
	
	public static String getBypassFilterWords() {
		return FileManager.perms.getString("Bypass.Filter.Word");
	}
	
	public static String getChatClear() {
		return FileManager.perms.getString("ChatClear");
	}
	
	public static String getEconomy() {
		return FileManager.perms.getString("Economy");
	}
	
	public static String getGamemode() {
		return FileManager.perms.getString("Gamemode");
	}
	
	public static String getRankUpPremium() {
		return FileManager.perms.getString("RankUp.Premium");
	}
	
	public static String getRankUpUltra() {
		return FileManager.perms.getString("RankUp.Ultra");
	}
	
	public static String getSeeEnderchest() {
		return FileManager.perms.getString("See.Enderchest");
	}
	
	public static String getSeeInventory() {
		return FileManager.perms.getString("See.Inventory");
	}
	
	public static String getSeeMoney() {
		return FileManager.perms.getString("See.Money");
	}
	
	public static String getTeamChat() {
		return FileManager.perms.getString("Team.Chat");
	}
	
	public static String getTeleportHere() {
		return FileManager.perms.getString("Teleport.Here");
	}
	
	public static String getTeleportTo() {
		return FileManager.perms.getString("Teleport.To");
	}
}
