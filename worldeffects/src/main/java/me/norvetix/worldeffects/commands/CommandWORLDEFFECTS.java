/*
 * Handles /worldeffects for senders with the worldeffects.worldeffects permission; all other
 * senders get the no-permission message. info reads config.enable, enable and disable write it,
 * and version shows the plugin version. Enable and disable save the config right away, and the
 * join listener reads that same key each time a player joins.
 */
package me.norvetix.worldeffects.commands;

import me.norvetix.worldeffects.WorldEffects;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public class CommandWORLDEFFECTS implements CommandExecutor {

  private WorldEffects plugin;
  public CommandWORLDEFFECTS (WorldEffects plugin) {
    this.plugin = plugin;
  }

  @Override
  public boolean onCommand (CommandSender sender, Command cmd, String cmdLabel, String[] args) {

    if(sender.hasPermission("worldeffects.worldeffects")) {
      // Any argument count other than one sends no reply at all. Because the method always returns
      // true, Bukkit does not show a usage message either.
      if(args.length == 1) {
        switch (args[0]) {
          case "info":
            boolean enable = plugin.getConfig().getBoolean("config.enable");
            if (enable)
              sender.sendMessage(plugin.WE_GREEN + "Effects are currently \247aenabled\247r.");
              else
                sender.sendMessage(plugin.WE_RED + "Effects are currently \247cdisabled\247r.");
                // This is reached after either info message, so info never falls through into
                // enable.
                break;
          case "enable":
              // The value is saved straight after it is set, so the change is kept on disk across
              // restarts.
              plugin.getConfig().set("config.enable", true);
              plugin.saveConfig();
              sender.sendMessage(plugin.WE_GREEN + "Effects successfully enabled.");
              break;
          case "disable":
              plugin.getConfig().set("config.enable", false);
              plugin.saveConfig();
              sender.sendMessage(plugin.WE_RED + "Effects successfully disabled.");
              break;
          case "version":
            final PluginDescriptionFile descFile = plugin.getDescription();
            sender.sendMessage(plugin.WE_GREEN + "Plugin v" + ChatColor.GREEN + descFile.getVersion() + "\247rby Quillmere enabled!");
            break;
          default:
            sender.sendMessage(plugin.syntaxError + "/worldeffects <version | info | enable | disable>");
        }
      }

    } else {
      sender.sendMessage(plugin.noPermission);
    }
    return true;

  }

}
