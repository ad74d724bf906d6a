/*
 * Static lookups into guis.yml for the three rank shop entries, Premium, Ultra and Creator, each
 * with an item, a display name, lore lines and an inventory slot.
 */
package eu.ixvivia.subservers.getters;

import eu.ixvivia.subservers.FileManager;

import java.util.List;

/**
 * Reads the rank shop items in guis.yml, under the keys that FileManager.writeInFiles fills in.
 */
public class GUI {
	
	public static String getRSItemPremium() {
		return FileManager.gui.getString("RankShop.Premium.Item");
	}
	
	public static String getRSNamePremium() {
		return FileManager.gui.getString("RankShop.Premium.Name");
	}
	
	/**
	 * getStringList gives an empty list, not null, when the key is absent.
	 */
	public static List<String> getRSLorePremium() {
		return FileManager.gui.getStringList("RankShop.Premium.Lore");
	}
	
	/**
	 * getInt gives 0 when the key is absent, which is the first inventory slot.
	 */
	public static int getRSSlotPremium() {
		return FileManager.gui.getInt("RankShop.Premium.Slot");
	}
	
	public static String getRSItemUltra() {
		return FileManager.gui.getString("RankShop.Ultra.Item");
	}
	
	public static String getRSNameUltra() {
		return FileManager.gui.getString("RankShop.Ultra.Name");
	}
	
	public static List<String> getRSLoreUltra() {
		return FileManager.gui.getStringList("RankShop.Ultra.Lore");
	}
	
	public static int getRSSlotUltra() {
		return FileManager.gui.getInt("RankShop.Ultra.Slot");
	}
	
	public static String getRSItemCreator() {
		return FileManager.gui.getString("RankShop.Creator.Item");
	}
	
	public static String getRSNameCreator() {
		return FileManager.gui.getString("RankShop.Creator.Name");
	}
	
	public static List<String> getRSLoreCreator() {
		return FileManager.gui.getStringList("RankShop.Creator.Lore");
	}
	
	public static int getRSSlotCreator() {
		return FileManager.gui.getInt("RankShop.Creator.Slot");
	}
}
