/*
 * Bukkit plugin entry point. On enable it stores itself in a static field and builds its API
 * object. It then prepares the config files and, if enabled, the auth folder. Next it binds each
 * command name to an executor and tab completer, registers the listeners and starts a repeating
 * scoreboard and tablist refresh. Last it opens the MySQL connection, creates the tables and
 * checks the server and plugin versions. Other classes reach the plugin, the API object and the
 * shared database handle through the static getters.
 */
package eu.ixvivia.subservers;

import eu.ixvivia.subservers.CraftersAPI.AUTH;
import eu.ixvivia.subservers.CraftersAPI.SYSTEM;
import eu.ixvivia.subservers.api.API_DATABASE;
import eu.ixvivia.subservers.api.API_IMPLEMENT;
import eu.ixvivia.subservers.api.FUN_API;
import eu.ixvivia.subservers.commands.Auth;
import eu.ixvivia.subservers.commands.BreakBlock;
import eu.ixvivia.subservers.commands.ChatClear;
import eu.ixvivia.subservers.commands.CraftersCmd;
import eu.ixvivia.subservers.commands.Deop;
import eu.ixvivia.subservers.commands.Economy;
import eu.ixvivia.subservers.commands.Enderchest;
import eu.ixvivia.subservers.commands.Gamemode;
import eu.ixvivia.subservers.commands.Hat;
import eu.ixvivia.subservers.commands.Invsee;
import eu.ixvivia.subservers.commands.Light;
import eu.ixvivia.subservers.commands.Message;
import eu.ixvivia.subservers.commands.Op;
import eu.ixvivia.subservers.commands.Pay;
import eu.ixvivia.subservers.commands.RankShop;
import eu.ixvivia.subservers.commands.Rename;
import eu.ixvivia.subservers.commands.SendMessage;
import eu.ixvivia.subservers.commands.ShowMoney;
import eu.ixvivia.subservers.commands.Signature;
import eu.ixvivia.subservers.commands.Teleport;
import eu.ixvivia.subservers.events.Chat;
import eu.ixvivia.subservers.events.Gui;
import eu.ixvivia.subservers.events.Join;
import eu.ixvivia.subservers.getters.MySQL;
import eu.ixvivia.subservers.scoretab.Scoreboard_Tablist;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Crafters extends JavaPlugin{
	/**
	 * Set at the start of onEnable and returned by getInstance. It stays null before that, so
	 * SYSTEM.sleep, which schedules against getInstance, works only after enabling has begun.
	 */
	private static Crafters instance;
	private API_IMPLEMENT api;

	public static PluginManager pm;
	public static String filePath;

	public void onEnable() {
	      instance = this;
	      api = new API_IMPLEMENT();
	      pm = Bukkit.getPluginManager();
	      // The jar's location as a URL string with the jar name cut off. For example,
	      // "file:/srv/plugins/Crafters.jar" becomes "file:/srv/plugins/", with the URL scheme
	      // kept.
	      filePath = String.valueOf(getClass().getProtectionDomain().getCodeSource().getLocation()).replaceAll("Crafters.jar", "");
	      
	      FileManager.createFiles();
	      FileManager.writeInFiles();
	      // This is the first use of AUTH, so its static fields copy FileManager.cfg and
	      // FileManager.folder here, once. AUTH does not see later changes to those FileManager
	      // fields.
	      if(AUTH.enabled())
	      AUTH.createFolder();
	      // Each setExecutor and setTabCompleter call gets its own new instance, so a command's
	      // executor and completer never share instance fields. In Bukkit, getCommand returns null
	      // for a name not declared in plugin.yml, which would throw here and stop the rest of
	      // enabling.
	      getCommand("login").setExecutor(new Auth());
	      getCommand("login").setTabCompleter(new Auth());
	      getCommand("register").setExecutor(new Auth());
	      getCommand("register").setTabCompleter(new Auth());
	      getCommand("changepassword").setExecutor(new Auth());
	      getCommand("changepassword").setTabCompleter(new Auth());
	      getCommand("getexamplepassword").setExecutor(new Auth());
	      getCommand("getexamplepassword").setTabCompleter(new Auth());
	      
	      getCommand("addoperator").setExecutor(new Op());
	      getCommand("addoperator").setTabCompleter(new Op());
	      getCommand("removeoperator").setExecutor(new Deop());
	      getCommand("removeoperator").setTabCompleter(new Deop());
	      
	      getCommand("coins").setExecutor(new Economy());
	      getCommand("coins").setTabCompleter(new Economy());
	      getCommand("money").setExecutor(new ShowMoney());
	      getCommand("money").setTabCompleter(new ShowMoney());
	      getCommand("pay").setExecutor(new Pay());
	      getCommand("pay").setTabCompleter(new Pay());
	      
	      
	      getCommand("clearglobalchat").setExecutor(new ChatClear());
	      getCommand("clearprivatechat").setExecutor(new ChatClear());
	      pm.registerEvents(new Chat(), this);
	      
	      getCommand("enderchest").setExecutor(new Enderchest());
	      getCommand("enderchest").setTabCompleter(new Enderchest());
	      getCommand("openinventory").setExecutor(new Invsee());
	      getCommand("openinventory").setTabCompleter(new Invsee());
	      getCommand("rename").setExecutor(new Rename());
	      getCommand("rename").setTabCompleter(new Rename());
	      getCommand("signature").setExecutor(new Signature());
	      getCommand("signature").setTabCompleter(new Signature());
	      
	      getCommand("tphere").setExecutor(new Teleport());
	      getCommand("tphere").setTabCompleter(new Teleport());
	      getCommand("tpo").setExecutor(new Teleport());
	      getCommand("tpo").setTabCompleter(new Teleport());
	      
	      
	      getCommand("breakblock").setExecutor(new BreakBlock());
	      getCommand("hat").setExecutor(new Hat());
	      getCommand("light").setExecutor(new Light());
	      getCommand("sendmessage").setExecutor(new SendMessage());
	      getCommand("sendmessage").setTabCompleter(new SendMessage());
	      
	      getCommand("rankshop").setExecutor(new RankShop());
	      pm.registerEvents(new Gui(), this);
	      
	      getCommand("crafters").setExecutor(new CraftersCmd());
	      getCommand("crafters").setTabCompleter(new CraftersCmd());
	      getCommand("gamemode").setExecutor(new Gamemode());
	      getCommand("gamemode").setTabCompleter(new Gamemode());
	      getCommand("message").setExecutor(new Message());
	      getCommand("message").setTabCompleter(new Message());
	      
	      pm.registerEvents(new Join(), this);
	      // Runs on the main thread at once, then every 100 ticks (5 seconds at 20 ticks per
	      // second), rebuilding the scoreboard and tablist for every online player.
	      Bukkit.getScheduler().runTaskTimer(this, () -> {
	    	  for(Player all : Bukkit.getOnlinePlayers()) {
	    		  Scoreboard_Tablist.setScoreboard(all);
	    		  Scoreboard_Tablist.setTablist(all);
	    	  }
	      }, 0L, 100L);
	      
	     
	      SYSTEM.log("[Crafters] Enabling...");
	      SYSTEM.log("[Crafters] Enabling MySQL...");
	      	  // The handle is a static field of API_IMPLEMENT, so this instance, the separate one
	      	  // held by CraftersAPI and getMySQL all use the same connection object.
	      	  API_IMPLEMENT.mySQL = API_DATABASE.newBuilder().withUrl(MySQL.getUrl())
	  	      		   .withPort(MySQL.getPort()).withDatabase(MySQL.getDatabase())
	  	      		   .withUser(MySQL.getUser()).withPassword(MySQL.getPassword())
	  	      		   .create();
	      	  // Must come after the handle above is assigned, because table creation goes through
	      	  // it.
	      	  api.createTables();
	      SYSTEM.log("[Crafters] Enabled");
	      
	      SYSTEM.log("[Crafters] Searching for Server Updates...");
	      // Only schedules an empty task 40 ticks later and returns at once; the check below runs
	      // immediately.
	      SYSTEM.sleep(40);
	      // Any version string without "1.18.1" starts the update. Everything it throws is caught,
	      // so a failure prints a stack trace and enabling continues.
	      if(!FUN_API.SERVER.getVersion().contains("1.18.1")) {
	      	    SYSTEM.log("[Crafters] Server Update to 1.18.1 is available!");
	      	try {
				FUN_API.SERVER.updateServer();
			} catch (Throwable e) {
				e.printStackTrace();
			}
	      }
	      
	      SYSTEM.log("[Crafters] Searching for Updates...");
	      SYSTEM.sleep(40);
	      if(FUN_API.PLUGIN.needUpdate()) {
	      	    SYSTEM.log("[Crafters] A new Version is available.");
	      }else
	      if(!FUN_API.PLUGIN.needUpdate()) {
	    	    SYSTEM.log("[Crafters] You are running the latest version.");
	      }
          
	   
	 }
	  
	 public void onDisable() {
		 SYSTEM.log("[Crafters] Disabling...");
		 SYSTEM.log("[Crafters] Disabled");
	 }
	 
	 /**
	  * Returns null until onEnable has run.
	  */
	 public static Crafters getInstance() {
		 return instance;
	 }
	 
	 /**
	  * Reads the static field, so the result is null until onEnable has built the connection.
	  */
	 public API_DATABASE getMySQL() {
		 return API_IMPLEMENT.mySQL;
	 }
	 
	 public API_IMPLEMENT getAPI() {
		 return api;
	 }

}
