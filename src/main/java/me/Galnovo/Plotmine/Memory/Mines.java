/*
 * Records and refills box-shaped mines using WorldEdit selections. createMine takes one player's
 * cuboid selection and stores its min and max corners, and the selecting player's world, under
 * Mines.<uuid> for a second player, then saves the mines file. setMine reads those corners back
 * and sets every block in the box, corners included, to the given material and data value.
 * checkForWorldEdit only reports to the console whether WorldEdit is loaded.
 */
package me.Galnovo.Plotmine.Memory;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.CuboidSelection;
import com.sk89q.worldedit.bukkit.selections.Polygonal2DSelection;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.UUID;

import me.Galnovo.Plotmine.ConfigManager.ConfigManager;
import me.Galnovo.Plotmine.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Mines {
	
    Main plugin;
    Memory memory;

	
	public Mines(Main passedPlugin) {
		memory = new Memory(passedPlugin);
		plugin = passedPlugin;
	}
	
	//---------------------WorldEdit Support-----------------------------------------------
	
	public void checkForWorldEdit() {
		// getPlugin returns null when no plugin of that name is loaded; the cast of null is fine,
		// and the null check drives the message.
		WorldEditPlugin worldEditPlugin = (WorldEditPlugin)plugin.getServer().getPluginManager().getPlugin("WorldEdit");
		if(worldEditPlugin == null) {
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "----------------------------------------------------------------------------------------");
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "WARNING: Could not find WorldEdit, please install otherwise the plugin will not function!");
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "----------------------------------------------------------------------------------------");
		}else {
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Succesfully hooked in to WorldEdit!");
		}
	}
	
	public void setMine(UUID playerUUID, String material, int damage) {
		String worldString = ConfigManager.getMines().getString("Mines."+playerUUID+".World");
		// Corners are read back as ints; createMine wrote them from block coordinates, so no
		// fraction is lost.
		double x1 = ConfigManager.getMines().getInt("Mines."+playerUUID+".Location.minX");
		double y1 = ConfigManager.getMines().getInt("Mines."+playerUUID+".Location.minY");
		double z1 = ConfigManager.getMines().getInt("Mines."+playerUUID+".Location.minZ");
		double x2 = ConfigManager.getMines().getInt("Mines."+playerUUID+".Location.maxX");
		double y2 = ConfigManager.getMines().getInt("Mines."+playerUUID+".Location.maxY");
		double z2 = ConfigManager.getMines().getInt("Mines."+playerUUID+".Location.maxZ");
        // The world is looked up by the name createMine stored, so it must still be loaded under
        // that name.
        World world = plugin.getServer().getWorld(worldString);
        // Upper-casing turns the lower-case names stored by Listeners and setPlayerData into
        // constant names, for example "air" becomes "AIR".
        Material blockType = Material.getMaterial(material.toUpperCase());
        
        BlockVector min = BlockVector.toBlockPoint(x1, y1, z1);
        BlockVector max = BlockVector.toBlockPoint(x2, y2, z2);
        // Each axis runs from the larger to the smaller value inclusive, so corner order doesn't
        // matter; with x from 0 to 4 the loop visits x 4, 3, 2, 1, 0, and a 5 by 3 by 5 box sets
        // 75 blocks.
        for (int x = Math.max(max.getBlockX(), min.getBlockX()); x >= Math.min(min.getBlockX(), max.getBlockX()); x--) {
            for (int y = Math.max(max.getBlockY(), min.getBlockY()); y >= Math.min(min.getBlockY(), max.getBlockY()); y--) {
                for (int z = Math.max(max.getBlockZ(), min.getBlockZ()); z >= Math.min(min.getBlockZ(), max.getBlockZ()); z--) {
                    Block block = world.getBlockAt(x, y, z);
                    block.setType(blockType);
                    // The data value is applied after the type and is narrowed to a byte.
                    block.setData((byte)damage);
                }
            }
        }
	}
	
	/**
	 * player supplies the selection and the world; player2 owns the mine and provides the key and
	 * stored name.
	 */
	public boolean createMine(Player player, Player player2) {
		WorldEditPlugin worldEditPlugin = (WorldEditPlugin)plugin.getServer().getPluginManager().getPlugin("WorldEdit");
		Selection sel = worldEditPlugin.getSelection(player);
		// Only cuboid selections are accepted; a polygonal selection, or a null one that matches
		// neither type, returns false.
		if (!(sel instanceof Polygonal2DSelection) && sel instanceof CuboidSelection) {
               BlockVector min = sel.getNativeMinimumPoint().toBlockVector();
               BlockVector max = sel.getNativeMaximumPoint().toBlockVector();
               String pointA = min.toString();
               String pointB = max.toString();
               double maxX = max.getBlockX();
               double maxY = max.getBlockY();
               double maxZ = max.getBlockZ();
               double minX = min.getBlockX();
               double minY = min.getBlockY();
               double minZ = min.getBlockZ();
               if(pointA == null || pointB == null)
            	   return false;
               else {
            	   String playerUUID = player2.getUniqueId().toString();
            	   String playerName = player2.getName();
              	   // The world comes from the selecting player's current location, not from the
              	   // selection itself.
              	   String world = player.getLocation().getWorld().getName();
            	   ConfigManager.getMines().set("Mines."+playerUUID+".Name", playerName);
            	   ConfigManager.getMines().set("Mines."+playerUUID+".World", world);
            	   ConfigManager.getMines().createSection("Mines."+playerUUID+".Location");
            	   // These set calls overwrite any earlier values at the same keys, so creating a
            	   // mine again for the same owner replaces the old box.
            	   ConfigManager.getMines().set("Mines."+playerUUID+".Location.minX", minX);
            	   ConfigManager.getMines().set("Mines."+playerUUID+".Location.minY", minY);
            	   ConfigManager.getMines().set("Mines."+playerUUID+".Location.minZ", minZ);
            	   ConfigManager.getMines().set("Mines."+playerUUID+".Location.maxX", maxX);
            	   ConfigManager.getMines().set("Mines."+playerUUID+".Location.maxY", maxY);
            	   ConfigManager.getMines().set("Mines."+playerUUID+".Location.maxZ", maxZ);
            	   ConfigManager.saveMines();
                   return true;
               }
           } else {
               return false;
           }
	}
}
