// Stand-in of Bukkit's file configuration options: this stand-in keeps no defaults, so none are copied.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    public boolean copyDefaults() {
        return false;
    }
}
