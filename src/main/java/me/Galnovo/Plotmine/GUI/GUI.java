/*
 * Builds the Plotmine chest menu from the plotmine config and shows it to players. createInventory
 * fills one static inventory with an item for each key under Plotmine.Contents, placed at that
 * entry's slot. openGUI then rebuilds the Reset entry so its lore names the opening player's
 * current block from Memory, and opens that same inventory. Because the inventory is static,
 * createInventory must run before openGUI, and the Reset slot shows the block of whoever opened
 * the menu last.
 */
package me.Galnovo.Plotmine.GUI;

import java.util.ArrayList;

import me.Galnovo.Plotmine.ConfigManager.ConfigManager;
import me.Galnovo.Plotmine.Main;
import me.Galnovo.Plotmine.Memory.Memory;
import me.Galnovo.Plotmine.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI {
	Main plugin;
	Memory memory;
	/**
	 * Shared by every GUI instance; only createInventory assigns it, so it stays null if the
	 * configured rows were never in range.
	 */
	static Inventory inv;
	
	public GUI(Main passedPlugin) {
		// Memory keeps its maps static, so this instance sees the same per-player block state as
		// the ones in Listeners and Mines.
		memory = new Memory(passedPlugin);
		plugin = passedPlugin;
	}
	
	public void createInventory() {
		// Bukkit sizes chest inventories in multiples of 9, so rows become slots, e.g. 3 rows give
		// 27 slots. Outside 1 to 6 rows none is made, and openGUI reports the error.
		int inventoryRows = ConfigManager.getPlotmine().getInt("Plotmine.InventoryRows");
		if(inventoryRows <= 0 || inventoryRows > 6)
			return;
		// The title is the colour-translated menu name; Listeners recognises this menu by
		// comparing a clicked inventory's title with the same translated string.
		inv = Bukkit.createInventory(null, inventoryRows * 9, Utils.chat(ConfigManager.getPlotmine().getString("Plotmine.NameGui")));
		
		//Create Items
		for(String name : ConfigManager.getPlotmine().getConfigurationSection("Plotmine.Contents").getKeys(false)) {
			// The material name must match a Material constant exactly, since Material.getMaterial
			// returns null for unknown names.
			String displayitem = ConfigManager.getPlotmine().getString("Plotmine.Contents."+name+".Displayitem.Material");
			int damage = ConfigManager.getPlotmine().getInt("Plotmine.Contents."+name+".Displayitem.Damage");
			int amount = ConfigManager.getPlotmine().getInt("Plotmine.Contents."+name+".Displayitem.Amount");
			String displayname = ConfigManager.getPlotmine().getString("Plotmine.Contents."+name+".Displayname");
			String lore = ConfigManager.getPlotmine().getString("Plotmine.Contents."+name+".Lore");
			// The slot must fall inside rows times 9, for example 0 to 26 for a 3-row menu.
			int inventoryslot = ConfigManager.getPlotmine().getInt("Plotmine.Contents."+name+".Inventoryslot");
			//Create CustomItems
			ItemStack item = new ItemStack(Material.getMaterial(displayitem), amount, (short)damage);
			ItemMeta itemMeta = item.getItemMeta();
			ArrayList<String> loreItem = new ArrayList<String>();
			itemMeta.setDisplayName(Utils.chat(displayname));
				// The whole Lore string becomes a single lore line, and Listeners only accepts
				// clicks on items that have lore.
				loreItem.add(Utils.chat(lore));
				itemMeta.setLore(loreItem);
			item.setItemMeta(itemMeta);
			//Add items to inventory
			inv.setItem(inventoryslot, item);
		}
	}
	
	public void openGUI(Player player) {
		// The row count is checked again here, so a bad setting gives the player an error message
		// instead of opening the menu.
		int inventoryRows = ConfigManager.getPlotmine().getInt("Plotmine.InventoryRows");
		if(inventoryRows > 0 && inventoryRows <= 6) {
			String playerUUID = player.getUniqueId().toString();
			String CurrentBlock = memory.getCurrentBlockHashMap(playerUUID);
			
			int ResetSlot = ConfigManager.getPlotmine().getInt("Plotmine.Contents.Reset.Inventoryslot");
			int ResetDamage = ConfigManager.getPlotmine().getInt("Plotmine.Contents.Reset.Displayitem.Damage");
			int ResetAmount = ConfigManager.getPlotmine().getInt("Plotmine.Contents.Reset.Displayitem.Amount");
			String ResetMaterial = ConfigManager.getPlotmine().getString("Plotmine.Contents.Reset.Displayitem.Material");
			String ResetDisplayname = ConfigManager.getPlotmine().getString("Plotmine.Contents.Reset.Displayname");
			String ResetLore = ConfigManager.getPlotmine().getString("Plotmine.Contents.Reset.Lore");
			
			ItemStack item = new ItemStack(Material.getMaterial(ResetMaterial), ResetAmount, (short)ResetDamage);
			ItemMeta itemMeta = item.getItemMeta();
			ArrayList<String> loreItem = new ArrayList<String>();
			itemMeta.setDisplayName(Utils.chat(ResetDisplayname));
				// The <CurrentBlock> placeholder becomes the stored block name, which is lower
				// case when set by a click and "air" for a newly registered player.
				loreItem.add(Utils.chat(ResetLore).replace("<CurrentBlock>", CurrentBlock));
				itemMeta.setLore(loreItem);
			item.setItemMeta(itemMeta);
			// This overwrites what createInventory placed for the Reset entry, so the config must
			// contain a Contents key spelled exactly "Reset".
			inv.setItem(ResetSlot, item);
			
			player.openInventory(inv);
		} else {
			player.sendMessage(Utils.chat(plugin.getConfig().getString("Prefix")) + Utils.chat("&cERROR: inventory rows can't be equal or less than 0 or greater than 6"));
		}
	}
}
