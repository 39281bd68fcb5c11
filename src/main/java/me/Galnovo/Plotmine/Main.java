/*
 * The plugin's entry point. onEnable creates the GUI, Mines, Memory and Listeners objects,
 * prepares the three YAML files and writes the default config.yml. It then runs Mines' startup
 * check, starts Memory, builds the GUI inventory, installs the command executor and registers
 * Memory and Listeners for events. onDisable only hands off to Memory.
 */
package me.Galnovo.Plotmine;

import me.Galnovo.Plotmine.Commands.Commands;
import me.Galnovo.Plotmine.ConfigManager.ConfigManager;
import me.Galnovo.Plotmine.GUI.GUI;
import me.Galnovo.Plotmine.Listeners.Listeners;
import me.Galnovo.Plotmine.Memory.Memory;
import me.Galnovo.Plotmine.Memory.Mines;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private ConfigManager customFile;

    Memory memory;
    Listeners listeners;
    Mines mine;
    GUI gui;

    @Override
    public void onEnable() {
        this.gui = new GUI(this);
        this.mine = new Mines(this);
        this.memory = new Memory(this);
        this.listeners = new Listeners(this);

        // The YAML files are loaded before Memory.onEnable and createInventory run, so anything
        // those read from ConfigManager is already present.
        loadConfigManager();
        saveDefaultConfig();
        this.mine.checkForWorldEdit();
        this.memory.onEnable();
        this.gui.createInventory();
        // getCommand returns null unless "plotmine" is declared in plugin.yml, in which case this
        // line throws.
        this.getCommand("plotmine").setExecutor(new Commands(this));
        Bukkit.getPluginManager().registerEvents(this.memory, this);
        Bukkit.getPluginManager().registerEvents(this.listeners, this);
    }

    @Override
    public void onDisable() {
        // Shutdown work is left entirely to Memory's onDisable.
        this.memory.onDisable();
    }

    /**
     * The branch is chosen on whether playerData.yml already exists. Both branches run setup, seed
     * defaults and save. Only the first re-reads all three files from disk before saving.
     */
    public void loadConfigManager(){
        customFile = new ConfigManager();
        if(customFile.playerDataFile.exists()) {

            //loadPlayerData has content. This will overwrite the playerData.yml file and insert default values where the config doesn't contain values

            customFile.setup();
            customFile.playerDataContents();
            customFile.plotmineContents();
            customFile.minesContents();
            customFile.getPlayerData().options().copyDefaults();
            customFile.getPlotmine().options().copyDefaults();
            customFile.getMines().options().copyDefaults();
            customFile.reloadPlayerData();
            customFile.reloadPlotmine();
            customFile.reloadMines();

            customFile.savePlayerData();
            customFile.savePlotmine();
            customFile.saveMines();
        }else {

            //loadPlayerData is empty. This will create the playerData.yml file and set contents

            customFile.setup();
            customFile.playerDataContents();
            customFile.plotmineContents();
            customFile.minesContents();
            customFile.getPlayerData().options().copyDefaults();
            customFile.getPlotmine().options().copyDefaults();
            customFile.getMines().options().copyDefaults();
            customFile.savePlayerData();
            customFile.savePlotmine();
            customFile.saveMines();
        }
    }

}
