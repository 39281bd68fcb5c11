// Stand-in of a Bukkit player: an online player of the stand-in server. What reaches the player's
// screen (messages, inventories) is printed as "[NAME] text".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final String name;
    private final World world;
    private Inventory openInventory;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public String getName() {
        return name;
    }

    /** As on an offline-mode server: the same name always gives the same UUID. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPermission(String permission) {
        return Bukkit.getServer().hasPermission(name, permission);
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    public void performCommand(String commandLine) {
        Bukkit.getServer().dispatchCommand(this, commandLine);
    }

    public Location getLocation() {
        return new Location(world);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        sendMessage("opens inventory " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                sendMessage("  slot " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    public void closeInventory() {
        openInventory = null;
        sendMessage("closes the inventory");
    }

    /** Clicks a slot of the open inventory; unless a listener cancels the click, the player takes the item. */
    public void click(int slot) {
        Inventory inventory = openInventory;
        if (inventory == null) {
            throw new IllegalStateException(name + " has no inventory open");
        }
        InventoryClickEvent event = new InventoryClickEvent(this, inventory.getItem(slot), inventory);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            inventory.setItem(slot, null);
        }
    }
}
