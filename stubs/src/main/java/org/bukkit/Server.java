// Stand-in for a Bukkit server, not Bukkit: loads the plugin jars in ./plugins, enables them, then
// takes console lines from standard input until "stop" or its end, and disables them.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, where Server is an interface the platform implements, this is a plain class with
 * its own console loop; of its methods only getPluginManager is also a Bukkit Server method.
 */
public class Server {
  private final PluginManager pluginManager = new PluginManager();
  private final List<JavaPlugin> plugins = new ArrayList<>();
  private final Map<String, Player> players = new HashMap<>();
  private final PrintStream out;
  private final CommandSender console = new CommandSender() {
    @Override
    public void sendMessage(String message) {
      out.println(message);
    }

    @Override
    public boolean hasPermission(String permission) {
      return true;
    }
  };

  public Server(PrintStream out) {
    this.out = out;
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(System.out);
    File folder = new File("plugins");
    File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
    for (File jar : jars == null ? new File[0] : jars) {
      server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), folder);
    }
    server.run(new BufferedReader(new InputStreamReader(System.in)));
  }

  /** Reads plugin.yml from the loader, creates the main class and enables it. */
  public void load(ClassLoader loader, File folder) throws Exception {
    PluginDescriptionFile description;
    try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
      description = new PluginDescriptionFile(in);
    }
    JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
    plugin.init(this, description, new File(folder, description.getName()));
    plugin.onEnable();
    plugins.add(plugin);
  }

  public void run(BufferedReader in) throws Exception {
    for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
      if (!line.isBlank()) {
        handle(line.trim().split("\\s+"));
      }
    }
    for (JavaPlugin plugin : plugins) {
      plugin.onDisable();
    }
  }

  private void handle(String[] words) throws ReflectiveOperationException {
    boolean join = words[0].equals("join");
    if ((join || words[0].equals("tp")) && words.length == 3) {
      World world = () -> words[2];
      Player player = players.computeIfAbsent(words[1], name -> new Player(name, world, out));
      World from = player.getWorld();
      player.setWorld(world);
      pluginManager.callEvent(join ? new PlayerJoinEvent(player) : new PlayerChangedWorldEvent(player, from));
      out.println(player);
    } else if (words[0].equals("as") && words.length > 2) {
      dispatch(players.getOrDefault(words[1], new Player(words[1], null, out)), Arrays.copyOfRange(words, 2, words.length));
    } else {
      dispatch(console, words);
    }
  }

  private void dispatch(CommandSender sender, String[] words) {
    for (JavaPlugin plugin : plugins) {
      Command command = plugin.getCommand(words[0]);
      if (command != null) {
        // The result is dropped, so a command returning false prints nothing, unlike Bukkit, which
        // then sends the command's usage text from plugin.yml.
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return;
      }
    }
    out.println("Unknown command: " + words[0]);
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }
}
