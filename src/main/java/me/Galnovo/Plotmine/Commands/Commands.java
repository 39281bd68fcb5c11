/*
 * Handles the plotmine command. A player holding plotmine.use or plotmine.admin who gives no
 * arguments gets the GUI when Memory reports a plotmine for their UUID, and a configured message
 * otherwise. An admin who gives arguments is sent to the matching SubCommands method by the first
 * argument, ignoring case. Any other player gets the no-permission message, and a non-player
 * sender only gets a fixed credit line.
 */
package me.Galnovo.Plotmine.Commands;

import java.util.UUID;

import me.Galnovo.Plotmine.GUI.GUI;
import me.Galnovo.Plotmine.Main;
import me.Galnovo.Plotmine.Memory.Memory;
import me.Galnovo.Plotmine.Utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Commands implements CommandExecutor, Listener {

    SubCommands subCmds;
    Memory memory;
    GUI gui;
    Main plugin;
    /**
     * Builds its own new GUI, SubCommands and Memory from the plugin rather than taking the
     * instances Main creates.
     */
    public Commands(Main passedPlugin) {
        this.gui = new GUI(passedPlugin);
        this.subCmds = new SubCommands(passedPlugin);
        this.memory = new Memory(passedPlugin);
        this.plugin = passedPlugin;
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (sender instanceof Player) {
            final Player player = (Player) sender;
            final UUID playerUUID = player.getUniqueId();
            // Example: "/plotmine" from a plotmine.use holder ends here, but "/plotmine help" from
            // the same player fails the admin check below and gets the no-permission text.
            if ((player.hasPermission("plotmine.use") || player.hasPermission("plotmine.admin")) && args.length == 0) {
                if (this.memory.hasPlotmine(playerUUID)) {
                    gui.openGUI(player);
                    return true;
                }

                player.sendMessage(Utils.chat(plugin.getConfig().getString("Prefix")) + Utils.chat(plugin.getConfig().getString("DontHavePlotmineMessage")));
                return true;
            }
            // Any admin with zero arguments already returned above, so args[0] always exists
            // inside this block.
            if (player.hasPermission("plotmine.admin")) {
                if (args[0].equalsIgnoreCase("help")) {
                    this.subCmds.executeHelpCommand(player, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("create")) {
                    this.subCmds.executeCreateCommand(player, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("remove")) {
                    this.subCmds.executeRemoveCommand(player, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("reload")) {
                    this.subCmds.executeReloadCommand(player, args);
                    return true;
                }
                player.sendMessage(Utils.chat(plugin.getConfig().getString("UnknownCommandMessage")));
                // Returning false lets Bukkit also print the command's usage text after the
                // unknown-command message.
                return false;
            }
            player.sendMessage(Utils.chat(plugin.getConfig().getString("DontHavePermissionMessage")));
        } else {
            sender.sendMessage("Plotmine is made by PluginAuthor and is powered by ExampleServer");
        }
        return false;
    }
}
