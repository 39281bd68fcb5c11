/*
 * Handles clicks in the Plotmine menu. A click on a non-empty slot in an inventory titled with the
 * configured menu name is cancelled, so items can't be taken. The clicked item is then matched
 * against each Contents entry by material, translated display name and presence of lore. The Reset
 * entry refills the player's mine from the block stored in Memory through Mines.setMine. Any other
 * entry only stores its Block material and damage as the player's current block, without touching
 * the world.
 */
package me.Galnovo.Plotmine.Listeners;

import me.Galnovo.Plotmine.ConfigManager.ConfigManager;
import me.Galnovo.Plotmine.Main;
import me.Galnovo.Plotmine.Memory.Memory;
import me.Galnovo.Plotmine.Memory.Mines;
import me.Galnovo.Plotmine.Utils.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Listeners implements Listener {
	Main plugin;
	Memory memory;
	Mines mine;

	public Listeners(Main passedPlugin) {
		mine = new Mines(passedPlugin);
		memory = new Memory(passedPlugin);
		plugin = passedPlugin;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// The cast assumes the clicker is a Player.
		Player player = (Player) event.getWhoClicked();
		if (event.getCurrentItem() == null	|| event.getCurrentItem().getType().equals(Material.AIR))
			return;

		// Any inventory with this exact title is treated as the menu, whatever created it.
		String title = event.getInventory().getTitle();
		String currentItem;
		String currentDisplayname;
		boolean hasLore;
		
		if (title.equals(Utils.chat(ConfigManager.getPlotmine().getString("Plotmine.NameGui")))) {
			// Cancelling before the match means even unmatched items in the menu can't be moved.
			event.setCancelled(true);
			
			currentItem = "";
			currentDisplayname = "";
			hasLore = false;
			
			currentItem = event.getCurrentItem().getType().toString();
			if (event.getCurrentItem().getItemMeta().getDisplayName() != null)
				currentDisplayname = event.getCurrentItem().getItemMeta().getDisplayName();
			if (event.getCurrentItem().getItemMeta().getLore() != null)
				hasLore = true;

			for (String item : ConfigManager.getPlotmine().getConfigurationSection("Plotmine.Contents").getKeys(false)) {
				String displayitem = ConfigManager.getPlotmine().getString("Plotmine.Contents." + item + ".Displayitem.Material");
				String displayname = ConfigManager.getPlotmine().getString("Plotmine.Contents." + item + ".Displayname");
				// Both sides go through Material.getMaterial so the item type and the config name
				// resolve to the same constant, and the config name is colour-translated because
				// createInventory stored translated names.
				if (Material.getMaterial(currentItem) == Material.getMaterial(displayitem) && currentDisplayname.equals(Utils.chat(displayname)) && hasLore) {
					// Reset is matched ignoring case here, while GUI reads the Reset key only with
					// that exact spelling.
					if (item.equalsIgnoreCase("Reset")) {
						player.closeInventory();
						// The block and damage come from the player's Memory entries, so the
						// player must have been loaded or registered first.
						String material = memory.getCurrentBlockHashMap(player.getUniqueId().toString());
						int damage = memory.getCurrentDamageHashMap(player.getUniqueId().toString());
						mine.setMine(player.getUniqueId(), material, damage);
						player.sendMessage(Utils.chat(plugin.getConfig().getString("Prefix")) + Utils.chat(plugin.getConfig().getString("ResetMineMessage")));
					} else {
						String material = ConfigManager.getPlotmine().getString("Plotmine.Contents." + item + ".Block.Material");
						int damage = ConfigManager.getPlotmine().getInt("Plotmine.Contents." + item + ".Block.Damage");
						player.sendMessage(Utils.chat(plugin.getConfig().getString("Prefix")) + Utils.chat(plugin.getConfig().getString("SetBlockMessage").replace("<CurrentBlock>", material.toLowerCase())));
						// Names are stored lower case; Mines.setMine upper-cases them again for
						// the Material lookup, and GUI shows the lower-case form in the Reset
						// lore.
						memory.setCurrentBlockHashMap(player.getUniqueId().toString(), material.toLowerCase());
						memory.setCurrentDamageHashMap(player.getUniqueId().toString(), damage);
					}
					// Only the first matching entry is handled, even if later entries use the same
					// item.
					return;
				}
			}
		}
	}
}
