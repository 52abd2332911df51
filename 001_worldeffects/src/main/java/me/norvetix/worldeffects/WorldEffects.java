/*
 * Sets up the plugin when the server enables it. It first merges the default config values into
 * the loaded config and saves them. It then creates the world-change listener and binds the
 * command executor, and both read that shared config. Enabling and disabling each print the plugin
 * version to the console.
 */
package me.norvetix.worldeffects;

import me.norvetix.worldeffects.commands.CommandWORLDEFFECTS;
import me.norvetix.worldeffects.listeners.PlayerChangedWorldListener;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEffects extends JavaPlugin{
	
	private CommandWORLDEFFECTS commandWORLDEFFECTS;
	private PlayerChangedWorldListener playerChangedWorldListener;
	
	/**
	 * Ends with red so the usage text appended after it shows in red.
	 */
	public final String syntaxError = "[" + ChatColor.RED + "WorldEffects" + ChatColor.RESET + "] " + "Error! Usage: " + ChatColor.RED;
	public final String WE_RED = "[" + ChatColor.RED + "WorldEffects" + ChatColor.RESET + "] ";
	public final String WE_GREEN = "[" + ChatColor.GREEN + "WorldEffects" + ChatColor.RESET + "] ";
	public final String noPermission = WE_RED + ChatColor.RED + "You don't have permissions for this command.";
	
	@Override
	public void onEnable() {
		loadConfig();
		registerEvents();
		registerCommands();
		
		PluginDescriptionFile descFile = this.getDescription();
	    System.out.println("[WorldEffects] Plugin v" + descFile.getVersion() +  ChatColor.RESET + "by Fernwick enabled!");
	}
	
	@Override
	public void onDisable() {
		PluginDescriptionFile descFile = this.getDescription();
	    System.out.println("[WorldEffects] Plugin v" + descFile.getVersion() +  ChatColor.RESET + "by Fernwick disabled!");
	}
	
	public void registerCommands() {
		commandWORLDEFFECTS = new CommandWORLDEFFECTS(this);
		
		getCommand("worldeffects").setExecutor(commandWORLDEFFECTS);
	}
	
	public void registerEvents() {
		// The listener's constructor registers itself with the plugin manager, so nothing else is
		// needed here.
		playerChangedWorldListener = new PlayerChangedWorldListener(this);
	}
	
	public void loadConfig() {
		FileConfiguration cfg = this.getConfig();
		// Adds any default keys missing from the loaded config, and saveConfig then writes the
		// complete file to disk.
		cfg.options().copyDefaults(true);
		
		this.saveConfig();
	}
}
