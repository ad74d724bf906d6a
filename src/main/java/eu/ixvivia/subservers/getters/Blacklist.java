package eu.ixvivia.subservers.getters;

import eu.ixvivia.subservers.FileManager;

import java.util.List;

/**
 * Reads the blocked words and commands in blacklist.yml, under the keys that FileManager.writeInFiles fills in.
 */
public class Blacklist {
	
	public static List<String> getWords() {
		// An absent key gives an empty list, so nothing is blocked. The Commands key behaves the
		// same way.
		return FileManager.blacklist.getStringList("Words");
	}
	
	public static List<String> getCommands() {
		return FileManager.blacklist.getStringList("Commands");
	}
}
