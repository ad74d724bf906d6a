/*
 * Static lookups that pair each rank with a permission node and a chat prefix, under
 * Rank.Permission.<rank> and Rank.Prefix.<rank>. Test ranks sit one level deeper, as in
 * Rank.Permission.Test.Developer, and the plain player rank is stored under Default.
 */
package eu.ixvivia.subservers.getters;

import eu.ixvivia.subservers.FileManager;

/**
 * Reads the rank permissions and prefixes in ranks.yml, under the keys that FileManager.writeInFiles fills in.
 */
public class Rank {
	
	/**
	 * getString gives null for an absent key, so a rank with no entry yields null here.
	 */
	public static String getPermissionAdmin() {
		return FileManager.ranks.getString("Rank.Permission.Admin");
	}
	
	public static String getPrefixAdmin() {
		return FileManager.ranks.getString("Rank.Prefix.Admin");
	}
	
	public static String getPermissionDeveloper() {
		return FileManager.ranks.getString("Rank.Permission.Developer");
	}
	
	public static String getPrefixDeveloper() {
		return FileManager.ranks.getString("Rank.Prefix.Developer");
	}
	
	public static String getPermissionBuilder() {
		return FileManager.ranks.getString("Rank.Permission.Builder");
	}
	
	public static String getPrefixBuilder() {
		return FileManager.ranks.getString("Rank.Prefix.Builder");
	}
	
	public static String getPermissionModerator() {
		return FileManager.ranks.getString("Rank.Permission.Moderator");
	}
	
	public static String getPrefixModerator() {
		return FileManager.ranks.getString("Rank.Prefix.Moderator");
	}
	
	public static String getPermissionSupporter() {
		return FileManager.ranks.getString("Rank.Permission.Supporter");
	}
	
	public static String getPrefixSupporter() {
		return FileManager.ranks.getString("Rank.Prefix.Supporter");
	}
	
	/**
	 * The dot in Test.Developer makes Test a section in the YAML, so the value has to be nested
	 * under it, not written as one flat name.
	 */
	public static String getPermissionTestDeveloper() {
		return FileManager.ranks.getString("Rank.Permission.Test.Developer");
	}
	
	public static String getPrefixTestDeveloper() {
		return FileManager.ranks.getString("Rank.Prefix.Test.Developer");
	}
	
	public static String getPermissionTestBuilder() {
		return FileManager.ranks.getString("Rank.Permission.Test.Builder");
	}
	
	public static String getPrefixTestBuilder() {
		return FileManager.ranks.getString("Rank.Prefix.Test.Builder");
	}
	
	public static String getPermissionTestSupporter() {
		return FileManager.ranks.getString("Rank.Permission.Test.Supporter");
	}
	
	public static String getPrefixTestSupporter() {
		return FileManager.ranks.getString("Rank.Prefix.Test.Supporter");
	}
	
	public static String getPermissionCreator() {
		return FileManager.ranks.getString("Rank.Permission.Creator");
	}
	
	public static String getPrefixCreator() {
		return FileManager.ranks.getString("Rank.Prefix.Creator");
	}
	
	public static String getPermissionUltra() {
		return FileManager.ranks.getString("Rank.Permission.Ultra");
	}
	
	public static String getPrefixUltra() {
		return FileManager.ranks.getString("Rank.Prefix.Ultra");
	}
	
	public static String getPermissionPremium() {
		return FileManager.ranks.getString("Rank.Permission.Premium");
	}
	
	public static String getPrefixPremium() {
		return FileManager.ranks.getString("Rank.Prefix.Premium");
	}
	
	/**
	 * Both Player getters read the Default keys; only here do the method names and the keys
	 * differ.
	 */
	public static String getPermissionPlayer() {
		return FileManager.ranks.getString("Rank.Permission.Default");
	}
	
	public static String getPrefixPlayer() {
		return FileManager.ranks.getString("Rank.Prefix.Default");
	}
}
