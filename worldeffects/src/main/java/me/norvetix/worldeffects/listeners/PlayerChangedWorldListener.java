/*
 * Applies and removes potion effects as players change worlds. Nothing happens unless
 * config.enable is true. The name in world.name is compared case-insensitively with the
 * destination world first. On a match, effects 1 through numberOfEffects are applied. Otherwise,
 * if the player is leaving that world, the same effect types are removed. The config is reread on
 * every event.
 */
package me.norvetix.worldeffects.listeners;

import me.norvetix.worldeffects.WorldEffects;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerChangedWorldListener implements Listener{
	
	private WorldEffects plugin;
	
	public PlayerChangedWorldListener(WorldEffects plugin) {
		this.plugin = plugin;
		// Registering in the constructor means creating the instance is all the setup it needs.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent e) {
		boolean enable = plugin.getConfig().getBoolean("config.enable");
		
		if(enable) {
			Player p = e.getPlayer();
			
			// The event fires after the move, so the player's current world is the destination.
			World to = p.getWorld();
			World from = e.getFrom();
		
			// If world.name is missing, getString gives null and the comparison is false, so no
			// effects apply.
			if(to.getName().equalsIgnoreCase(plugin.getConfig().getString("world.name"))) {
				int anzahlEffects = plugin.getConfig().getInt("world.numberOfEffects");
				
				// Very long duration in ticks; the configured level is 1-based, the amplifier 0-based
				for(int i = 1; i <= anzahlEffects; i++) {
					// For example, a level of 2 gives amplifier 1. A count of 0 skips the loop
					// entirely.
					p.addPotionEffect(new PotionEffect(PotionEffectType.getById(plugin.getConfig().getInt("world.effect" + i + ".id")), 199999999, plugin.getConfig().getInt("world.effect" + i + ".level") - 1));
				}
			} else if(from.getName().equalsIgnoreCase(plugin.getConfig().getString("world.name"))) {
				int anzahlEffects = plugin.getConfig().getInt("world.numberOfEffects");
				
				for(int i = 1; i <= anzahlEffects; i++) {
					// Effects are removed by type only, so an effect of that type from any other
					// source is removed too.
					p.removePotionEffect(PotionEffectType.getById(plugin.getConfig().getInt("world.effect" + i + ".id")));
				}
			}
		}
	}
}
