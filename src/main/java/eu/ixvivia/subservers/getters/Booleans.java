package eu.ixvivia.subservers.getters;

import eu.ixvivia.subservers.FileManager;

/**
 * Reads the switches in config.yml; a switch that is absent is false.
 */
public class Booleans {
	
	public static boolean getBungeecord() {
		// A value that is not a boolean also reads as false.
		return FileManager.cfg.getBoolean("BungeeCord");
	}
}
