// Stand-in for the Bukkit API: a player in a world, holding one potion effect per type, with no
// permissions.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {
  private final String name;
  private final PrintStream out;
  private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
  private World world;

  public Player(String name, World world, PrintStream out) {
    this.name = name;
    this.world = world;
    this.out = out;
  }

  public World getWorld() {
    return world;
  }

  public void setWorld(World world) {
    this.world = world;
  }

  public void addPotionEffect(PotionEffect effect) {
    effects.put(effect.getType(), effect);
  }

  public void removePotionEffect(PotionEffectType type) {
    effects.remove(type);
  }

  @Override
  public void sendMessage(String message) {
    out.println(message);
  }

  @Override
  public boolean hasPermission(String permission) {
    // Always false, so no player holds any permission here, unlike Bukkit, where operators and
    // granted permissions give true.
    return false;
  }

  @Override
  public String toString() {
    return name + " in " + world.getName() + ", effects " + effects.values();
  }
}
