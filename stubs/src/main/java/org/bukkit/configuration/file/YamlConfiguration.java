// Stand-in of Bukkit's YAML configuration: reads a YAML file, through SnakeYAML, into a section tree.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing or empty file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                Map<?, ?> map = new Yaml().load(reader);
                if (map != null) {
                    fill(config, map);
                }
            } catch (IOException e) {
                // A read error is thrown in this stub, unlike Bukkit, which logs load errors and
                // returns the empty configuration.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    private static void fill(ConfigurationSection section, Map<?, ?> map) {
        map.forEach((key, value) -> {
            if (value instanceof Map) {
                fill(section.createSection(String.valueOf(key)), (Map<?, ?>) value);
            } else {
                section.set(String.valueOf(key), value);
            }
        });
    }
}
