/*
 * Handles /worldeffects for senders holding the worldeffects.worldeffects permission. Only a
 * single argument is acted on: "info" reports the config.enable flag, "enable" and "disable" write
 * and save that flag, and "version" shows the plugin version. Any other single word shows the
 * usage text. With zero or several arguments nothing is sent. The listener reads the flag on every
 * world change, so a toggle takes effect immediately.
 */
package me.norvetix.worldeffects.commands;

import me.norvetix.worldeffects.WorldEffects;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public class CommandWORLDEFFECTS implements CommandExecutor{
	
	private WorldEffects plugin;
	
	public CommandWORLDEFFECTS(WorldEffects plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(sender.hasPermission("worldeffects.worldeffects")) {
			if(args.length == 1) {
				switch(args[0]){
				case "info":
					// getBoolean yields false when the key is absent, so a missing key reports as
					// disabled.
					boolean enable = plugin.getConfig().getBoolean("config.enable");
					
					if(enable) {
						sender.sendMessage(plugin.WE_GREEN + "Effects are currently " + ChatColor.GREEN + "enabled" + ChatColor.RESET + ".");
					} else {
						sender.sendMessage(plugin.WE_RED + "Effects are currently " + ChatColor.RED + "disabled" + ChatColor.RESET + ".");
					}
					
					break;
				case "enable":
					plugin.getConfig().set("config.enable", true);
					// Saving keeps the toggle across restarts, and the listener already sees the
					// in-memory value.
					plugin.saveConfig();
					
					sender.sendMessage(plugin.WE_GREEN + "Effects successfully enabled.");
					
					break;
				case "disable":
					plugin.getConfig().set("config.enable", false);
					plugin.saveConfig();
					
					sender.sendMessage(plugin.WE_RED + "Effects successfully disabled.");
					
					break;
				case "version":
					PluginDescriptionFile descFile = plugin.getDescription();
					
					sender.sendMessage(plugin.WE_GREEN + "Plugin v" + ChatColor.GREEN + descFile.getVersion() +  ChatColor.RESET + "by Fernwick enabled!");
					break;
				default:
					sender.sendMessage(plugin.syntaxError + "/worldeffects <version | info | enable | disable>");
				}
			}
		} else {
			sender.sendMessage(plugin.noPermission);
		}
		// Returns true on every path, so Bukkit never prints the command's own usage message.
		return true;
	}
}
