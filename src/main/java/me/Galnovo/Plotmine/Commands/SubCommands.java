/*
 * Carries out the admin subcommands. Both create and remove look up an online target by name,
 * check Memory by the target's UUID, and update Memory. They then grant or revoke the Plotmine.use
 * node through a permissions command run as the console. Create also needs Mines.createMine to
 * report a selected region. Reload re-reads the three YAML files, rebuilds the GUI inventory and
 * reloads config.yml. Most replies put the configured Prefix before a configured message, both
 * passed through Utils.chat.
 */
package me.Galnovo.Plotmine.Commands;

import me.Galnovo.Plotmine.ConfigManager.ConfigManager;
import me.Galnovo.Plotmine.GUI.GUI;
import me.Galnovo.Plotmine.Main;
import me.Galnovo.Plotmine.Memory.Memory;
import me.Galnovo.Plotmine.Memory.Mines;
import me.Galnovo.Plotmine.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SubCommands {


    Main plugin;

    Memory memory;
    Mines mine;
    GUI gui;

    /**
     * Creates its own GUI, Mines and Memory from the plugin, separate from those held by Commands
     * and Main.
     */
    public SubCommands(final Main passedPlugin) {

        this.gui = new GUI(passedPlugin);
        this.mine = new Mines(passedPlugin);
        this.memory = new Memory(passedPlugin);
        this.plugin = passedPlugin;
    }

    /**
     * Sends fixed help lines only, and ignores args.
     */
    public void executeHelpCommand(final Player player, final String[] args) {
        player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix")) + Utils.chat("&8List of commands:"));
        player.sendMessage(Utils.chat("&b Aliase &6: &f[pm]"));
        player.sendMessage(Utils.chat("&b/plotmine &6: &fOpens the plotmine GUI"));
        player.sendMessage(Utils.chat("&b/plotmine help &6: &fOpens op the help menu"));
        player.sendMessage(Utils.chat("&b/plotmine reload &6: &fReloads all the files"));
        player.sendMessage(Utils.chat("&b/plotmine create <playername> &6: &fCreates a plotmine for the entered player"));
        player.sendMessage(Utils.chat("&b/plotmine remove <playername> &6: &fRemoves a plotmine from the entered player"));
    }

    /**
     * args[0] is "create". With one element it prints usage, with two it acts, and with more it
     * rejects, so "/plotmine create Steve" gives args = ["create", "Steve"].
     */
    public void executeCreateCommand(final Player player, final String[] args) {
        if (args.length == 1) {
            player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix") + ChatColor.WHITE + "/plotmine create <playername>"));
        } else if (args.length == 2) {
            // Returns null when no online player matches args[1], so offline targets are refused.
            final Player player2 = Bukkit.getServer().getPlayer(args[1]);
            if (player2 == null) {
                player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix")) + Utils.chat(this.plugin.getConfig().getString("PlayerMustBeOnline")));
                return;
            }
            // createMine runs before the existing-plotmine check, so it is called even when the
            // target already owns one.
            final boolean isSelected = this.mine.createMine(player, player2);
            if (isSelected) {
                if (!this.memory.hasPlotmine(player2.getUniqueId())) {
                    // String.replace is case-sensitive, so this message must use "<Player>", while
                    // AlreadyHasPlotmineMessage below uses "<player>". The replacement text is
                    // args[1] as typed, not the matched player's name.
                    player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix")) + Utils.chat(this.plugin.getConfig().getString("PlotmineCreateMessage").replace("<Player>", args[1])));
                    player2.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix")) + Utils.chat(this.plugin.getConfig().getString("PlotmineCreateMessage2")));
                    // Records the admin, the target and the target's UUID, which is the key
                    // hasPlotmine checks later.
                    this.memory.setPlayerData(player, player2, player2.getUniqueId());
                    // Runs as the admin who issued the command, not as the target.
                    player.performCommand("/set 0");
                    // Issued by the console sender with the matched player's name.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + player2.getName() + " add Plotmine.use");
                } else {
                    player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix")) + Utils.chat(this.plugin.getConfig().getString("AlreadyHasPlotmineMessage").replace("<player>", args[1])));
                }
            } else {
                player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix")) + Utils.chat("&cSelect a region first"));
            }
        } else {
            player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix") + ChatColor.RED + "Only one argument is allowed!"));
        }
    }

    /**
     * Has the same argument-count rules as create: one element prints usage, two act, and more are
     * rejected.
     */
    public void executeRemoveCommand(final Player player, final String[] args) {
        if (args.length == 1) {
            player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix") + ChatColor.WHITE + "/plotmine remove <playername>"));
        } else if (args.length == 2) {
            final Player player2 = Bukkit.getServer().getPlayer(args[1]);
            if (player2 == null) {
                player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix")) + Utils.chat(this.plugin.getConfig().getString("PlayerMustBeOnline")));
                return;
            }
            // Only a target that Memory lists by UUID loses data and the permission node, and the
            // success message is sent before the removal runs.
            if (this.memory.hasPlotmine(player2.getUniqueId())) {
                player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix")) + Utils.chat(this.plugin.getConfig().getString("PlotmineRemoveMessage").replace("<Player>", args[1])));
                this.memory.removePlayerData(player2.getUniqueId());
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + player2.getName() + " remove Plotmine.use");
            } else {
                // Uses the lowercase "<player>" placeholder, matching AlreadyHasPlotmineMessage
                // rather than PlotmineRemoveMessage.
                player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix")) + Utils.chat(this.plugin.getConfig().getString("DontHavePlotmineMessage2").replace("<player>", args[1])));
            }
        } else {
            player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix") + ChatColor.RED + "Only one argument is allowed!"));
        }
    }

    /**
     * The confirmation goes out before any reload happens. The ConfigManager fields are replaced
     * before createInventory runs, so anything it reads from them sees the freshly loaded files.
     */
    public void executeReloadCommand(final Player player, final String[] args) {
        player.sendMessage(Utils.chat(this.plugin.getConfig().getString("Prefix")) + Utils.chat("&aAll the files have been reloaded"));
        ConfigManager.reloadPlayerData();
        ConfigManager.reloadPlotmine();
        ConfigManager.reloadMines();
        this.gui.createInventory();
        this.plugin.reloadConfig();
    }
}
