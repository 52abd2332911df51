// Stand-in for the Bukkit API: the base of a plugin's main class, set up by the Server stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
  private final Map<String, Command> commands = new HashMap<>();
  private Server server;
  private PluginDescriptionFile description;
  private File configFile;
  private FileConfiguration config;

  public void init(Server server, PluginDescriptionFile description, File dataFolder) {
    this.server = server;
    this.description = description;
    this.configFile = new File(dataFolder, "config.yml");
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
        config = new FileConfiguration(defaults, configFile);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }

  public void saveConfig() {
    try {
      getConfig().save(configFile);
    } catch (IOException e) {
      // The error is thrown on here, while Bukkit's saveConfig logs it and returns.
      throw new UncheckedIOException(e);
    }
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  public Command getCommand(String name) {
    return description.declaresCommand(name) ? commands.computeIfAbsent(name, n -> new Command()) : null;
  }

  public Server getServer() {
    return server;
  }
}
