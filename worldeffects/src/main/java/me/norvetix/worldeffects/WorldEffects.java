/*
 * Entry point of the plugin. On enable it writes the default config values to disk, registers the
 * two player listeners and the worldeffects command, then prints a version line to standard
 * output. On disable it prints a matching line. The message prefixes are public fields, so the
 * command can build its replies from the plugin instance it is given.
 */
package me.norvetix.worldeffects;

import me.norvetix.worldeffects.commands.CommandWORLDEFFECTS;
import me.norvetix.worldeffects.listeners.PlayerChangedWorldListener;
import me.norvetix.worldeffects.listeners.PlayerJoinListener;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEffects extends JavaPlugin {

  public final String WE_RED = "[" + "\247cWorldEffects" + "\247r] ";
  public final String WE_GREEN = "[" + "\247aWorldEffects" + "\247r] ";
  public final String syntaxError = WE_RED + "Error! Usage: " + "\247c";
  public final String noPermission = WE_RED + ChatColor.RED + "You don't have permissions for this command.";

  @Override
  public void onEnable() {

    loadConfig();
    registerEvents();
    registerCommands();

    final PluginDescriptionFile descFile = getDescription();
    System.out.println("[WorldEffects] Plugin v" + descFile.getVersion() + " by Quillmere enabled!");

  }

  @Override
  public void onDisable() {

    final PluginDescriptionFile descFile = getDescription();
    System.out.println("[WorldEffects] Plugin v" + descFile.getVersion() + " by Quillmere disabled!");

  }

  public void registerCommands() {
    getCommand("worldeffects").setExecutor(new CommandWORLDEFFECTS(this));
  }

  /**
   * PlayerJoinListener registers itself with the plugin manager in its constructor, so creating
   * the object is enough and no reference is kept here.
   */
  public void registerEvents() {
    new PlayerChangedWorldListener(this);
    new PlayerJoinListener(this);
  }

  public void loadConfig() {

    FileConfiguration cfg = getConfig();
    // copyDefaults(true) merges the default values into the loaded config, so saveConfig writes
    // any missing keys to the file.
    cfg.options().copyDefaults(true);
    saveConfig();

  }

}
