// Stand-in of Bukkit's inventory holder: the owner type of Bukkit.createInventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
