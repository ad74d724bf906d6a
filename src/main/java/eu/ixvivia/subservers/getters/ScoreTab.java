package eu.ixvivia.subservers.getters;

import eu.ixvivia.subservers.FileManager;

/**
 * Reads the scoreboard title and the tab list in scoretab.yml, under the keys that FileManager.writeInFiles fills in.
 */
public class ScoreTab {
	
	public static String getScoreTitle() {
		// Scoreboard and Tablist are sibling sections. The header and footer are separate keys.
		return FileManager.sbtab.getString("Scoreboard.Title");
	}
	
	public static String getTabHeader() {
		return FileManager.sbtab.getString("Tablist.Header");
	}
	
	public static String getTabFooter() {
		return FileManager.sbtab.getString("Tablist.Footer");
	}
}
