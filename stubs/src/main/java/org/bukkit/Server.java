// Stand-in of the game server, not the game: it loads one plug-in jar by its plugin.yml, keeps the
// online players, one world named "world" and the stand-in WorldEdit, and reads typed lines (see the
// README). It also stands in for the one PermissionsEx command, `pex user NAME add|remove PERMISSION`,
// keeping each player's permissions in permissions.txt. What it prints has its colour codes left out.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.CuboidSelection;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = this::print;
    private final World world = new World("world");
    private final WorldEditPlugin worldEdit = new WorldEditPlugin();
    /** Keyed by lower-case name: commands and their aliases, online players, granted permissions. */
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final Path permissionsFile;
    private JavaPlugin plugin;

    /** A server that runs in folder, its plug-ins' data under folder/plugins. */
    public Server(File folder, PrintStream out) throws IOException {
        this.folder = folder;
        this.out = out;
        this.permissionsFile = new File(folder, "permissions.txt").toPath();
        Bukkit.server = this;
        new File(folder, "plugins").mkdirs();
        if (Files.exists(permissionsFile)) {
            for (String line : Files.readAllLines(permissionsFile)) {
                String[] words = line.split(" ");
                permissions.computeIfAbsent(words[0], name -> new TreeSet<>()).add(words[1]);
            }
        }
        enable("WorldEdit", worldEdit);
    }

    /** Usage: java -jar stubs.jar PLUGIN_JAR, in the folder to run in; typed lines come on standard input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!server.line(line)) {
                return;
            }
        }
        server.line("stop");
    }

    /** Loads the plug-in at path (a jar or a folder of classes), registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public void load(File path) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        declared.forEach((name, properties) -> {
            Command command = new Command((String) properties.get("usage"));
            commands.put(name.toLowerCase(), command);
            for (String alias : (List<String>) properties.getOrDefault("aliases", List.of())) {
                commands.put(alias.toLowerCase(), command);
            }
        });
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        enable((String) description.get("name"), plugin);
    }

    private void enable(String name, JavaPlugin enabled) {
        enabled.setDataFolder(new File(folder, "plugins/" + name));
        pluginManager.addPlugin(name, enabled);
        enabled.onEnable();
    }

    /** Runs one typed line; false after stop. What goes wrong is printed, as a server logs it. */
    public boolean line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "":
                    break;
                case "join":
                    Player joined = new Player(words[1], world);
                    players.put(words[1].toLowerCase(), joined);
                    pluginManager.callEvent(new PlayerJoinEvent(joined));
                    break;
                case "quit":
                    pluginManager.callEvent(new PlayerQuitEvent(online(words[1])));
                    players.remove(words[1].toLowerCase());
                    break;
                case "as":
                    online(words[1]).performCommand(line.trim().split("\\s+", 3)[2].replaceFirst("^/", ""));
                    break;
                case "select":
                    worldEdit.setSelection(online(words[1]), new CuboidSelection(
                            new Vector(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])),
                            new Vector(Double.parseDouble(words[5]), Double.parseDouble(words[6]), Double.parseDouble(words[7]))));
                    break;
                case "click":
                    online(words[1]).click(Integer.parseInt(words[2]));
                    break;
                case "block":
                    Block block = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                    print("block " + words[1] + " " + words[2] + " " + words[3] + ": " + block.getType() + ", data " + block.getData());
                    break;
                case "stop":
                    plugin.onDisable();
                    return false;
                default:
                    dispatchCommand(console, line.trim());
            }
        } catch (RuntimeException e) {
            print("Could not run '" + line + "': " + e);
        }
        return true;
    }

    private Player online(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** Prints text with its colour codes left out. */
    public void print(String text) {
        out.println(text.replaceAll("\u00A7.", ""));
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    /** The online player of that name, without regard to case, or null. */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public Player getPlayer(UUID uuid) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public boolean hasPermission(String name, String permission) {
        return permissions.getOrDefault(name.toLowerCase(), Set.of()).contains(permission.toLowerCase());
    }

    /** Runs a command line (without its slash) as the sender; a console's pex line goes to the PermissionsEx stand-in. */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (sender == console && words[0].equalsIgnoreCase("pex")) {
            pex(args);
            return;
        }
        Command command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], args);
        }
    }

    /** pex user NAME add|remove PERMISSION: grants or takes a permission of that player, online or not. */
    private void pex(String[] args) {
        boolean add = args.length == 4 && args[2].equalsIgnoreCase("add");
        if (args.length != 4 || !args[0].equalsIgnoreCase("user") || !add && !args[2].equalsIgnoreCase("remove")) {
            print("Usage: pex user NAME add|remove PERMISSION");
            return;
        }
        Set<String> granted = permissions.computeIfAbsent(args[1].toLowerCase(), name -> new TreeSet<>());
        if (add) {
            granted.add(args[3].toLowerCase());
        } else {
            granted.remove(args[3].toLowerCase());
        }
        List<String> lines = new ArrayList<>();
        permissions.forEach((name, names) -> names.forEach(permission -> lines.add(name + " " + permission)));
        try {
            Files.write(permissionsFile, lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        print("Permission " + args[3] + (add ? " added to " : " removed from ") + args[1]);
    }
}
