// Stand-in for the Bukkit API: the chat colours the plugin uses, as their section-sign codes.
package org.bukkit;

public enum ChatColor {
  RED('c'), GREEN('a');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\247" + code;
  }
}
