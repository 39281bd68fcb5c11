// Stand-in of the WorldEdit plug-in: each player's selection, set by the stand-in server's select line.
package com.sk89q.worldedit.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.sk89q.worldedit.bukkit.selections.Selection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
    private final Map<UUID, Selection> selections = new HashMap<>();

    /** The player's selection, or null when there is none. */
    public Selection getSelection(Player player) {
        return selections.get(player.getUniqueId());
    }

    public void setSelection(Player player, Selection selection) {
        selections.put(player.getUniqueId(), selection);
    }
}
