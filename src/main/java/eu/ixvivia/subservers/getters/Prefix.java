package eu.ixvivia.subservers.getters;

import eu.ixvivia.subservers.FileManager;

/**
 * Reads the prefixes in config.yml, under the keys that FileManager.writeInFiles fills in.
 */
public class Prefix {
	
	public static String getNormal() {
		// Replies put one space between this prefix and the message.
		return FileManager.cfg.getString("Prefix.Normal");
	}
	
	public static String getMsg() {
		return FileManager.cfg.getString("Prefix.Msg");
	}
	
	public static String getTeamChat() {
		return FileManager.cfg.getString("Prefix.TeamChat");
	}
}
