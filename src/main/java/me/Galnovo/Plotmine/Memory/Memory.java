/*
 * Holds each player's chosen block name and damage value in two static maps keyed by UUID string,
 * mirrored to the Users section of the player data file. Because the maps are static, every Memory
 * instance shares the same state. onEnable and playerJoin copy stored values into the maps for
 * players listed under Users, and playerQuit and onDisable write them back and save. setPlayerData
 * registers a user with block "air" and damage 0, and removePlayerData deletes both the user and
 * their mine record.
 */
package me.Galnovo.Plotmine.Memory;

import java.util.HashMap;
import java.util.UUID;

import me.Galnovo.Plotmine.ConfigManager.ConfigManager;
import me.Galnovo.Plotmine.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Memory implements Listener {

	Main plugin;

	public Memory(Main passedPlugin) {
		plugin = passedPlugin;
	}

	/**
	 * Static so that the separate Memory objects made by GUI, Listeners and Mines all read and
	 * write one map.
	 */
	static HashMap<String, String> currentBlock = new HashMap<String, String>();
	static HashMap<String, Integer> currentDamage = new HashMap<String, Integer>();

  /**
   * Writes back only players that are online, listed under Users and held in memory. It saves the
   * file once per such player.
   */
  public void onDisable(){
  	// Keys under Users are UUID strings; UUID.fromString throws IllegalArgumentException on a key
  	// that is not in UUID form.
  	for (String playerUUID : ConfigManager.getPlayerData().getConfigurationSection("Users").getKeys(false)) {
  		UUID uniqueId = UUID.fromString(playerUUID);
  		Player player = Bukkit.getServer().getPlayer(uniqueId);
  		// Only currentDamage is checked, relying on callers setting both maps together, as every
  		// pairing in this class does.
  		if(player != null && currentDamage.containsKey(playerUUID)) {
  			String CurrentBlock = getCurrentBlockHashMap(playerUUID);
  			int CurrentDamage = getCurrentDamageHashMap(playerUUID);	
    		ConfigManager.getPlayerData().set("Users."+playerUUID+".CurrentBlock", CurrentBlock);
    		ConfigManager.getPlayerData().set("Users."+playerUUID+".CurrentDamage", CurrentDamage);
  			ConfigManager.savePlayerData();
  		}
		}    		
  }
  
  /**
   * Loads players who are already online when the plugin enables, since they get no join event,
   * for example after a reload.
   */
  public void onEnable(){
  	for (String playerUUID : ConfigManager.getPlayerData().getConfigurationSection("Users").getKeys(false)) {
  		UUID uniqueId = UUID.fromString(playerUUID);
  		Player player = Bukkit.getServer().getPlayer(uniqueId);
  		// Offline users are skipped here and are loaded by playerJoin when they connect.
  		if(player != null) {
    		String CurrentBlock = ConfigManager.getPlayerData().getString("Users."+playerUUID+".CurrentBlock");
    		int CurrentDamage = ConfigManager.getPlayerData().getInt("Users."+playerUUID+".CurrentDamage");
  			setCurrentBlockHashMap(playerUUID, CurrentBlock);
  			setCurrentDamageHashMap(playerUUID, CurrentDamage);
  		}
		}  		
  }
  
  @EventHandler
  public void playerJoin(PlayerJoinEvent event){
  	String uuid = event.getPlayer().getUniqueId().toString();
  	Player player = event.getPlayer();
  	// Players without Plotmine.use are not loaded, so they have no map entries.
  	if(player.hasPermission("Plotmine.use")) {
    	for (String playerUUID : ConfigManager.getPlayerData().getConfigurationSection("Users").getKeys(false)) {
    		// Scans the Users keys for the joining player's UUID and copies the stored block and
    		// damage into memory on the first match.
    		if(playerUUID.equals(uuid)) {
    			String CurrentBlock = ConfigManager.getPlayerData().getString("Users."+playerUUID+".CurrentBlock");
    			int CurrentDamage = ConfigManager.getPlayerData().getInt("Users."+playerUUID+".CurrentDamage");
    			setCurrentBlockHashMap(playerUUID, CurrentBlock);
    			setCurrentDamageHashMap(playerUUID, CurrentDamage);
    			return;
    		}
  		}
  	}
  }
  
  @EventHandler
  public void playerQuit(PlayerQuitEvent event){
    String uuid = event.getPlayer().getUniqueId().toString();
  	Player player = event.getPlayer();
  	// The same permission gate applies on quit, so only players who could have been loaded are
  	// written back.
  	if(player.hasPermission("Plotmine.use")) {
    	for (String playerUUID : ConfigManager.getPlayerData().getConfigurationSection("Users").getKeys(false)) {
    		if(playerUUID.equals(uuid)) {
    			String CurrentBlock = getCurrentBlockHashMap(playerUUID);
    			int CurrentDamage = getCurrentDamageHashMap(playerUUID);	
    			ConfigManager.getPlayerData().set("Users."+playerUUID+".CurrentBlock", CurrentBlock);
    			ConfigManager.getPlayerData().set("Users."+playerUUID+".CurrentDamage", CurrentDamage);
    			// The in-memory entries are dropped once copied into the file, so a player who
    			// quits no longer has entries until they join again.
    			removePlayerHashMap(playerUUID);
    			ConfigManager.savePlayerData();
    			return;
    		}
  		}
		}
  }
  
  public boolean hasPlotmine(UUID uuid) {
	String playerUUID = uuid.toString();
  	if(ConfigManager.getPlayerData().getConfigurationSection("Users").getKeys(false).equals(null))
  		return false;
  	// Returns true on the first key equal to the UUID string, and false once all keys have been
  	// checked.
  	for (String s : ConfigManager.getPlayerData().getConfigurationSection("Users").getKeys(false)) {
  		if(s.equals(playerUUID))
  			return true;
  	}
  	return false;
  }

	/**
	 * The record is keyed by uuid, while Name comes from player and MadeBy from madeByPlayer.
	 */
	public void setPlayerData(Player madeByPlayer, Player player, UUID uuid) {
  	String playerName = player.getName();
  	String madeByPlayerName = madeByPlayer.getName();
	String playerUUID = uuid.toString();
	// New users start as "air" with damage 0, so a Reset before any block is chosen fills the mine
	// with AIR.
	String CurrentBlock = "air";
	int CurrentDamage = 0;
	setCurrentBlockHashMap(playerUUID, CurrentBlock);
	setCurrentDamageHashMap(playerUUID, CurrentDamage);
  	ConfigManager.getPlayerData().set("Users."+playerUUID+".Name", playerName);
  	ConfigManager.getPlayerData().set("Users."+playerUUID+".CurrentBlock", CurrentBlock);
  	ConfigManager.getPlayerData().set("Users."+playerUUID+".CurrentDamage", CurrentDamage);
  	ConfigManager.getPlayerData().set("Users."+playerUUID+".MadeBy", madeByPlayerName);
  	ConfigManager.savePlayerData();
  }
  
  public void removePlayerData(UUID uuid) {
	  String playerUUID = uuid.toString();
	  removePlayerHashMap(playerUUID);
	  // Setting a config path to null removes that whole subtree, here the user's Name,
	  // CurrentBlock, CurrentDamage and MadeBy.
	  ConfigManager.getPlayerData().set("Users."+playerUUID, null);
	  // Removing the mine record leaves setMine no coordinates for this player.
	  ConfigManager.getMines().set("Mines."+playerUUID, null);
	  ConfigManager.savePlayerData();
	  ConfigManager.saveMines();
  }
  
  //-----------------------------CurrentBlock-----------------------------------------------

  public void setCurrentBlockHashMap(String playerUUID, String CurrentBlock) {
    currentBlock.put(playerUUID, CurrentBlock);
  }
  
  public String getCurrentBlockHashMap(String playerUUID) {
    // Returns null for a player with no entry.
    return currentBlock.get(playerUUID);
  }
  
  public void removePlayerHashMap(String playerUUID) {
	currentBlock.remove(playerUUID);
	  currentDamage.remove(playerUUID);
  }
  
  //----------------------------CurrentDamage------------------------------------------------
  
  public void setCurrentDamageHashMap(String playerUUID, int CurrentDamage) {
	currentDamage.put(playerUUID, CurrentDamage);
  }

  public int getCurrentDamageHashMap(String playerUUID) {
    // Unboxes the stored Integer, so it throws NullPointerException for a player with no entry;
    // callers must ensure the player was loaded or registered.
    return currentDamage.get(playerUUID);
  }
}
