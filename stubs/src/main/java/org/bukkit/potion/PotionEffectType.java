// Stand-in for the Bukkit API: a kind of potion effect, one for each numeric id.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Map;

public final class PotionEffectType {
  private static final Map<Integer, PotionEffectType> BY_ID = new HashMap<>();
  private final int id;

  private PotionEffectType(int id) {
    this.id = id;
  }

  public static PotionEffectType getById(int id) {
    return BY_ID.computeIfAbsent(id, PotionEffectType::new);
  }

  public int getId() {
    return id;
  }
}
