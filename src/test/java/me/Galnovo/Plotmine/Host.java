package me.Galnovo.Plotmine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;

/**
 * The stand-in server in a new folder, on the plug-in's built classes, as the README's start runs it.
 */
class Host {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Path folder;
    private final Server server;

    Host() throws Exception {
        folder = Files.createTempDirectory("plotmine");
        server = new Server(folder.toFile(), new PrintStream(printed, true, StandardCharsets.UTF_8));
        server.load(new File("target/classes"));
    }

    /** Types the lines and returns what the server printed since the last call. */
    String type(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        String text = printed.toString(StandardCharsets.UTF_8);
        printed.reset();
        return text;
    }

    String read(String dataFile) throws IOException {
        return Files.readString(folder.resolve("plugins/Plotmine/" + dataFile));
    }

    void write(String dataFile, String text) throws IOException {
        Files.writeString(folder.resolve("plugins/Plotmine/" + dataFile), text);
    }
}
