/*
 * Keeps three YAML files in the plugin data folder, playerData.yml, plotmine.yml and mines.yml, as
 * static File and FileConfiguration pairs that every caller shares. setup creates the folder and
 * any missing files, then loads all three. The getters return whichever loaded object is current,
 * the save methods write it back, and the reload methods replace it from disk. The Contents
 * methods add default sections in memory, and these reach disk only on a later save. setup must
 * run before any getter, Contents or save call, because the FileConfiguration fields start out
 * null.
 */
package me.Galnovo.Plotmine.ConfigManager;

import java.io.File;
import java.io.IOException;

import me.Galnovo.Plotmine.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    /**
     * Resolved once when the class loads, so the class must first be used after Main has been
     * loaded as a plugin.
     */
    private static Main plugin = Main.getPlugin(Main.class);

    public static FileConfiguration playerData;
    public static File playerDataFile = new File(plugin.getDataFolder(), "playerData.yml");
    public static FileConfiguration plotmine;
    public static File plotmineFile = new File(plugin.getDataFolder(), "plotmine.yml");
    public static FileConfiguration mines;
    public static File minesFile = new File(plugin.getDataFolder(), "mines.yml");

    /**
     * An instance method that only touches static fields. A failed createNewFile is reported on
     * the console and loading still goes ahead for that file.
     */
    public void setup() {
        if (!plugin.getDataFolder().exists()) {
            // mkdir creates only the last folder level and its result is not checked.
            plugin.getDataFolder().mkdir();
        }

        if (!playerDataFile.exists()) {
            try {
                playerDataFile.createNewFile();
            } catch (IOException e) {
                Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the playerData.yml file!");
            }
        }
        if (!plotmineFile.exists()) {
            try {
                plotmineFile.createNewFile();
            } catch (IOException e) {
                Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the plotmine.yml file!");
            }
        }
        if (!minesFile.exists()) {
            try {
                minesFile.createNewFile();
            } catch (IOException e) {
                Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the mines.yml file!");
            }
        }
        // The three loads are independent, so their order does not matter.
        mines = YamlConfiguration.loadConfiguration(minesFile);
        playerData = YamlConfiguration.loadConfiguration(playerDataFile);
        plotmine = YamlConfiguration.loadConfiguration(plotmineFile);
    }

    public static FileConfiguration getPlayerData() {
        return playerData;
    }

    public static FileConfiguration getPlotmine() {
        return plotmine;
    }

    public static FileConfiguration getMines() {
        return mines;
    }

    /**
     * An IOException is reported on the console and swallowed, so callers cannot tell whether the
     * write succeeded. Calling this before setup fails on the null field.
     */
    public static void savePlayerData() {
        try {
            playerData.save(playerDataFile);
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "saved the playerData.yml file!");
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save the playerData.yml file!");
        }
    }

    public static void savePlotmine() {
        try {
            plotmine.save(plotmineFile);
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "saved the plotmine.yml file!");
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save the plotmine.yml file!");
        }
    }

    public static void saveMines() {
        try {
            mines.save(minesFile);
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "saved the mines.yml file!");
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save the mines.yml file!");
        }
    }

    /**
     * When the file exists, unsaved in-memory changes are discarded. When it is missing, the
     * current object is kept unchanged rather than cleared.
     */
    public static void reloadPlayerData() {


        if (playerDataFile.exists()) {
            playerData = YamlConfiguration.loadConfiguration(playerDataFile);
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "reloaded the playerData.yml file!");
        } else {
            return;
        }

    }


    public static void reloadPlotmine() {
        if (plotmineFile.exists()) {
            plotmine = YamlConfiguration.loadConfiguration(plotmineFile);
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "reloaded the plotmine.yml file!");
        } else {
            return;
        }
    }


    public static void reloadMines() {
        if (minesFile.exists()) {
            mines = YamlConfiguration.loadConfiguration(minesFile);
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "reloaded the mines.yml file!");
        } else {
            return;
        }
    }

    /**
     * Adds an empty top-level "Users" section only when the key is absent, so existing user data
     * is left alone.
     */
    public static void playerDataContents() {

        if (!getPlayerData().contains("Users")) {
            getPlayerData().createSection("Users");
        }
    }

    /**
     * Adds an empty top-level "Mines" section only when the key is absent.
     */
    public static void minesContents() {
        if (!getMines().contains("Mines")) {
            getMines().createSection("Mines");
        }
    }


    /**
     * The check is on "Plotmine.Contents", not on "Plotmine". If a Plotmine section exists without
     * Contents, createSection replaces it and its other keys are reset to the values below.
     */
    public static void plotmineContents() {
        if (!getPlotmine().contains("Plotmine.Contents")) {

            getPlotmine().createSection("Plotmine");
            getPlotmine().set("Plotmine.NameGui", "&7[&5Plotmine&7]");
            // One chest row holds 9 slots, numbered 0 to 8, so the default slots 0, 1, 2 and 8 all
            // fit in it.
            getPlotmine().set("Plotmine.InventoryRows", 1);
            getPlotmine().createSection("Plotmine.Contents");

            //Reset Item
            getPlotmine().createSection("Plotmine.Contents.Reset");
            getPlotmine().createSection("Plotmine.Contents.Reset.Block");
            getPlotmine().set("Plotmine.Contents.Reset.Block.Material", "RESET");
            getPlotmine().set("Plotmine.Contents.Reset.Block.Damage", 0);
            getPlotmine().createSection("Plotmine.Contents.Reset.Displayitem");
            getPlotmine().set("Plotmine.Contents.Reset.Displayitem.Material", "REDSTONE");
            getPlotmine().set("Plotmine.Contents.Reset.Displayitem.Damage", 0);
            getPlotmine().set("Plotmine.Contents.Reset.Displayitem.Amount", 1);
            getPlotmine().set("Plotmine.Contents.Reset.Displayname", "&cClick to reset your mine");
            // The "<CurrentBlock>" placeholder is stored as literal text here.
            getPlotmine().set("Plotmine.Contents.Reset.Lore", "&bCurrent block: &6<CurrentBlock>");
            // Slot 8 is the last slot of the single row, which keeps Reset apart from the block
            // choices in slots 0 to 2.
            getPlotmine().set("Plotmine.Contents.Reset.Inventoryslot", 8);

            //Stone
            getPlotmine().createSection("Plotmine.Contents.Stone");
            getPlotmine().createSection("Plotmine.Contents.Stone.Block");
            getPlotmine().set("Plotmine.Contents.Stone.Block.Material", "STONE");
            getPlotmine().set("Plotmine.Contents.Stone.Block.Damage", 0);
            getPlotmine().createSection("Plotmine.Contents.Stone.Displayitem");
            getPlotmine().set("Plotmine.Contents.Stone.Displayitem.Material", "STONE");
            getPlotmine().set("Plotmine.Contents.Stone.Displayitem.Damage", 0);
            getPlotmine().set("Plotmine.Contents.Stone.Displayitem.Amount", 1);
            getPlotmine().set("Plotmine.Contents.Stone.Displayname", "&7Stone");
            getPlotmine().set("Plotmine.Contents.Stone.Lore", "&cClick to select");
            getPlotmine().set("Plotmine.Contents.Stone.Inventoryslot", 0);

            //Coal ore
            getPlotmine().createSection("Plotmine.Contents.Coal_ore");
            getPlotmine().createSection("Plotmine.Contents.Coal_ore.Block");
            getPlotmine().set("Plotmine.Contents.Coal_ore.Block.Material", "COAL_ORE");
            getPlotmine().set("Plotmine.Contents.Coal_ore.Block.Damage", 0);
            getPlotmine().createSection("Plotmine.Contents.Coal_ore.Displayitem");
            getPlotmine().set("Plotmine.Contents.Coal_ore.Displayitem.Material", "COAL_ORE");
            getPlotmine().set("Plotmine.Contents.Coal_ore.Displayitem.Damage", 0);
            getPlotmine().set("Plotmine.Contents.Coal_ore.Displayitem.Amount", 1);
            getPlotmine().set("Plotmine.Contents.Coal_ore.Displayname", "&8Coal ore");
            getPlotmine().set("Plotmine.Contents.Coal_ore.Lore", "&cClick to select");
            getPlotmine().set("Plotmine.Contents.Coal_ore.Inventoryslot", 1);

            //Iron ore
            getPlotmine().createSection("Plotmine.Contents.Iron_ore");
            getPlotmine().createSection("Plotmine.Contents.Iron_ore.Block");
            getPlotmine().set("Plotmine.Contents.Iron_ore.Block.Material", "IRON_ORE");
            getPlotmine().set("Plotmine.Contents.Iron_ore.Block.Damage", 0);
            getPlotmine().createSection("Plotmine.Contents.Iron_ore.Displayitem");
            getPlotmine().set("Plotmine.Contents.Iron_ore.Displayitem.Material", "IRON_ORE");
            getPlotmine().set("Plotmine.Contents.Iron_ore.Displayitem.Damage", 0);
            getPlotmine().set("Plotmine.Contents.Iron_ore.Displayitem.Amount", 1);
            getPlotmine().set("Plotmine.Contents.Iron_ore.Displayname", "&8Iron ore");
            getPlotmine().set("Plotmine.Contents.Iron_ore.Lore", "&cClick to select");
            getPlotmine().set("Plotmine.Contents.Iron_ore.Inventoryslot", 2);
        }
    }
}
