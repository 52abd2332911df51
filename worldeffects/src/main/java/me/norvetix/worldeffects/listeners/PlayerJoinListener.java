/*
 * When config.enable is true, it compares the joining player's world name with world.name,
 * ignoring case. In that world it applies each configured effect, world.effect1 through
 * world.effectN. In any other world it removes those same effect types. All values are read from
 * the config on every join, so a change made by the command applies to the next join.
 */
package me.norvetix.worldeffects.listeners;

import me.norvetix.worldeffects.WorldEffects;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerJoinListener implements Listener {

  private WorldEffects plugin;

  public PlayerJoinListener (WorldEffects plugin) {
    this.plugin = plugin;
    plugin.getServer().getPluginManager().registerEvents(this, plugin);
  }

  @EventHandler
  public void onPlayerJoin (PlayerJoinEvent e) {

    if(!plugin.getConfig().getBoolean("config.enable"))
      return;
    Player p = e.getPlayer();
    int id, level;
    if(plugin.getConfig().getString("world.name").equalsIgnoreCase(p.getWorld().getName())) {
      int anzahlEffects = plugin.getConfig().getInt("world.numberOfEffects");
      // If numberOfEffects is 0 or missing, getInt returns 0 and the loop does not run.
      for(int i = 1; i <= anzahlEffects; i++) {
        id = plugin.getConfig().getInt("world.effect" + i + ".id");
        level = plugin.getConfig().getInt("world.effect" + i + ".level");
        // very long duration in ticks, so the effect lasts practically forever
        p.addPotionEffect(new PotionEffect(PotionEffectType.getById(id), 199999999, level-1));
      }
    } else {
      int anzahlEffects = plugin.getConfig().getInt("world.numberOfEffects");
      for(int i = 1; i <= anzahlEffects; i++) {
        id = plugin.getConfig().getInt("world.effect" + i + ".id");
        p.removePotionEffect(PotionEffectType.getById(id));
      }
    }
    return;
  }

}
