// Stand-in of Bukkit's inventory click event: who clicked, the clicked slot's item (null when empty),
// the inventory, and whether a listener cancelled the click.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player whoClicked;
    private final ItemStack currentItem;
    private final Inventory inventory;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, ItemStack currentItem, Inventory inventory) {
        this.whoClicked = whoClicked;
        this.currentItem = currentItem;
        this.inventory = inventory;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
