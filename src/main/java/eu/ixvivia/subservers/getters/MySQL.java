package eu.ixvivia.subservers.getters;

import eu.ixvivia.subservers.FileManager;

/**
 * Reads the connection settings in mysql.yml, under the keys that FileManager.writeInFiles fills in.
 */
public class MySQL {
	
	public static String getUrl() {
		return FileManager.mysql.getString("Url");
	}
	
	public static int getPort() {
		// An absent Port reads as 0 and ends up in the URL as ":0".
		return FileManager.mysql.getInt("Port");
	}
	
	public static String getDatabase() {
		return FileManager.mysql.getString("Database");
	}
	
	public static String getUser() {
		return FileManager.mysql.getString("User");
	}
	
	public static String getPassword() {
		return FileManager.mysql.getString("Password");
	}
}
