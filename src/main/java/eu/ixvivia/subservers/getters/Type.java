package eu.ixvivia.subservers.getters;

import eu.ixvivia.subservers.FileManager;

/**
 * Reads how join messages are delivered, from messages.yml, under the keys that FileManager.writeInFiles fills in.
 */
public class Type {
	
	public static String getJoinFirst() {
		// Messages.getJoinFirst reads the text from the same JoinQuit.First section.
		return FileManager.msg.getString("JoinQuit.First.Type");
	}

	public static String getJoinStandard() {
		return FileManager.msg.getString("JoinQuit.Standard.Type");
	}
}
