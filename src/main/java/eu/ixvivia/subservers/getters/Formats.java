package eu.ixvivia.subservers.getters;

import eu.ixvivia.subservers.FileManager;

/**
 * Reads the private message formats in config.yml, under the keys that FileManager.writeInFiles fills in.
 */
public class Formats {
	
	public static String getFormatMsgPlayer() {
		// getString gives null for an absent key, not empty text. The same holds for MSG-Target.
		return FileManager.cfg.getString("Format.MSG-Player");
	}
	
	public static String getFormatMsgTarget() {
		return FileManager.cfg.getString("Format.MSG-Target");
	}
}
