/*
 * Static lookups that return the configured text for each message shown to players; callers fill
 * placeholders such as <player> or <text> themselves. Each call reads the loaded configuration
 * again, and nothing is cached here. getString returns null when a key is absent.
 */
package eu.ixvivia.subservers.getters;

import eu.ixvivia.subservers.FileManager;

/**
 * Reads the messages in messages.yml, and the No.* answers in config.yml, under the keys that FileManager.writeInFiles fills in.
 */
public class Messages {
	
	public static String getNoPerms() {
		return FileManager.cfg.getString("No.Perms");
	}
	
	public static String getNoPlayer() {
		return FileManager.cfg.getString("No.Player");
	}
	
	/**
	 * Reads Auth.Error.Registered, the answer to a second registration; AuthTest expects it as You
	 * are already registered!
	 */
	public static String getAuthErrorRegister() {
		return FileManager.msg.getString("Auth.Error.Registered");
	}
	
	public static String getAuthErrorWrongPass() {
		return FileManager.msg.getString("Auth.Error.Wrong-Pass");
	}
	
	/**
	 * The answer when the two typed passwords differ; AuthTest sees this text as the kick reason.
	 */
	public static String getAuthErrorNeedMatch() {
		return FileManager.msg.getString("Auth.Error.Need-Match");
	}
	
	public static String getAuthSuccessRegister() {
		return FileManager.msg.getString("Auth.Success.Registered");
	}
	
	public static String getAuthSuccessLogin() {
		return FileManager.msg.getString("Auth.Success.Login");
	}
	
	public static String getBreakBlockError() {
		return FileManager.msg.getString("Break-Block.Error");
	}
	
	public static String getChatClearPublic() {
		return FileManager.msg.getString("ChatCleared.Public");
	}
	
	public static String getChatClearPrivate() {
		return FileManager.msg.getString("ChatCleared.Private");
	}
	
	public static String getCommandHat() {
		return FileManager.msg.getString("Command.Hat");
	}
	
	/**
	 * SendMessage replaces <text> in this text with the sender's words.
	 */
	public static String getCommandSendMessage() {
		return FileManager.msg.getString("Command.Send-Message");
	}
	
	public static String getEconomyAdded() {
		return FileManager.msg.getString("Economy.Added");
	}
	
	public static String getEconomyBypass() {
		return FileManager.msg.getString("Economy.Bypass");
	}
	
	public static String getEconomyCleared() {
		return FileManager.msg.getString("Economy.Cleared");
	}
	
	public static String getEconomyError() {
		return FileManager.msg.getString("Economy.Error");
	}
	
	public static String getEconomyPayPlayer() {
		return FileManager.msg.getString("Economy.Pay.Player");
	}
	
	public static String getEconomyPayTarget() {
		return FileManager.msg.getString("Economy.Pay.Target");
	}
	
	public static String getEconomyRemoved() {
		return FileManager.msg.getString("Economy.Removed");
	}
	
	public static String getEconomyShowMoneyPlayer() {
		return FileManager.msg.getString("Economy.ShowMoney.Player");
	}
	
	public static String getEconomyShowMoneySelf() {
		return FileManager.msg.getString("Economy.ShowMoney.Self");
	}
	
	public static String getEconomySetted() {
		return FileManager.msg.getString("Economy.Setted");
	}
	
	public static String getGamemodeSender() {
		return FileManager.msg.getString("Gamemode.Sender");
	}
	
	public static String getGamemodeTarget() {
		return FileManager.msg.getString("Gamemode.Target");
	}
	
	public static String getGamemodeSelf() {
		return FileManager.msg.getString("Gamemode.Self");
	}
	
	public static String getItemRenamed() {
		return FileManager.msg.getString("Item.Renamed");
	}
	
	public static String getItemSigned() {
		return FileManager.msg.getString("Item.Signed");
	}
	
	/**
	 * Only the message text is read here; Type reads how it is delivered from the sibling Type
	 * key.
	 */
	public static String getJoinFirst() {
		return FileManager.msg.getString("JoinQuit.First.Message");
	}
	
	public static String getJoinStandard() {
		return FileManager.msg.getString("JoinQuit.Standard.Message");
	}
	
	public static String getPlayerNeverOnline() {
		return FileManager.msg.getString("Player.NeverOnline");
	}
	
	/**
	 * Op replaces <player> here with the name as typed, since no player was found.
	 */
	public static String getPlayerNotOnline() {
		return FileManager.msg.getString("Player.NotOnline");
	}
	
	/**
	 * Op fills <player> in both operator texts with the target's name.
	 */
	public static String getOperatorAdded() {
		return FileManager.msg.getString("Operator.Added");
	}
	
	public static String getOperatorRemoved() {
		return FileManager.msg.getString("Operator.Removed");
	}
	
	public static String getRankShopBuyed() {
		return FileManager.msg.getString("RankShop.Buyed");
	}
	
	/**
	 * Reads the Non-Special key under RankShop.Error, next to the Special key read by
	 * getRankShopErrorSpecial.
	 */
	public static String getRankShopError() {
		return FileManager.msg.getString("RankShop.Error.Non-Special");
	}
	
	public static String getRankShopErrorSpecial() {
		return FileManager.msg.getString("RankShop.Error.Special");
	}
	
	public static String getTeleportHere() {
		return FileManager.msg.getString("Teleport.Here");
	}
	
	public static String getTeleportToPlayer() {
		return FileManager.msg.getString("Teleport.To.Player");
	}
	
	public static String getTeleportToTarget() {
		return FileManager.msg.getString("Teleport.To.Target");
	}
	
	public static String getTitleKick() {
		return FileManager.msg.getString("Title.Kick");
	}
}
