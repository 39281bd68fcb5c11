// Stand-in of a Bukkit item stack: material, amount, damage and the item's meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short damage;
    private ItemMeta itemMeta = new ItemMeta();

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        // Unlike Bukkit's copy, this gives the stored meta, so edits apply without setItemMeta.
        return itemMeta;
    }

    public void setItemMeta(ItemMeta itemMeta) {
        this.itemMeta = itemMeta;
    }

    @Override
    public String toString() {
        return type + ", damage " + damage + ", amount " + amount + ", name " + itemMeta.getDisplayName() + ", lore " + itemMeta.getLore();
    }
}
