package me.norvetix.worldeffects;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldEffectsTest {

  /**
   * Expected prefixes; \247c and \247a are what the ChatColor stub prints for RED and GREEN.
   */
  private static final String RED = "[\247cWorldEffects\247r] ";
  private static final String GREEN = "[\247aWorldEffects\247r] ";
  /**
   * Two effects, matching numberOfEffects: 2 in the defaults; their order is the order the plugin
   * adds them, since Player keeps its effects in a LinkedHashMap.
   */
  private static final String EFFECTS = "effects [id 12 amplifier 0 duration 199999999, id 1 amplifier 1 duration 199999999]";

  @TempDir
  File folder;

  /** Starts the plugin as the server does and returns what the console lines print. */
  private String[] run(String... lines) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Server server = new Server(new PrintStream(bytes, true, StandardCharsets.UTF_8));
    // The test class loader supplies plugin.yml and config.yml, and the data folder is this folder
    // plus the plugin.yml name, which config() expects to be WorldEffects.
    server.load(getClass().getClassLoader(), folder);
    server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
    return bytes.toString(StandardCharsets.UTF_8).lines().toArray(String[]::new);
  }

  private String config() throws Exception {
    return Files.readString(new File(folder, "WorldEffects/config.yml").toPath());
  }

  @Test
  void enableWritesTheBundledDefaults() throws Exception {
    run();
    // The (?s) flag lets .* span lines, so this checks that the three keys appear in this order.
    assertTrue(config().matches("(?s).*enable: true.*name: world_nether.*numberOfEffects: 2.*"), config());
  }

  @Test
  void info() throws Exception {
    assertArrayEquals(new String[] {GREEN + "Effects are currently \247aenabled\247r."}, run("worldeffects info"));
  }

  @Test
  void enableAndDisableAreSavedAndSurviveARestart() throws Exception {
    assertArrayEquals(new String[] {RED + "Effects successfully disabled."}, run("worldeffects disable"));
    assertTrue(config().contains("enable: false"), config());
    assertArrayEquals(new String[] {RED + "Effects are currently \247cdisabled\247r."}, run("worldeffects info"));
    assertArrayEquals(new String[] {GREEN + "Effects successfully enabled."}, run("worldeffects enable"));
    assertArrayEquals(new String[] {GREEN + "Effects are currently \247aenabled\247r."}, run("worldeffects info"));
  }

  @Test
  void versionComesFromPluginYml() throws Exception {
    assertArrayEquals(new String[] {GREEN + "Plugin v\247a1.0\247rby Quillmere enabled!"}, run("worldeffects version"));
  }

  @Test
  void commandErrors() throws Exception {
    String usage = RED + "Error! Usage: \247c/worldeffects <version | info | enable | disable>";
    // Five lines give only three printed lines, so two of the malformed commands print nothing;
    // bob never joined, so Server makes a fresh Player, whose hasPermission is false, and the
    // disable is refused.
    assertArrayEquals(new String[] {usage, usage, RED + "\247cYou don't have permissions for this command."},
        run("worldeffects status", "worldeffects Info", "worldeffects", "worldeffects info now", "as bob worldeffects disable"));
    assertTrue(config().contains("enable: true"));
  }

  @Test
  void changingWorldGivesAndRemovesTheEffects() throws Exception {
    // Mixed-case World_Nether still gets the effects, so the world name world_nether from the
    // defaults is matched without regard to case.
    assertArrayEquals(new String[] {"alice in world, effects []", "alice in World_Nether, " + EFFECTS, "alice in world, effects []"},
        run("join alice world", "tp alice World_Nether", "tp alice world"));
  }

  @Test
  void joiningGivesTheEffectsInTheWorldAndStripsThemElsewhere() throws Exception {
    assertArrayEquals(new String[] {"alice in WORLD_NETHER, " + EFFECTS, "alice in world, effects []"},
        run("join alice WORLD_NETHER", "join alice world"));
  }

  @Test
  void whileDisabledNothingChanges() throws Exception {
    // Disabling freezes state: alice keeps her effects outside the nether, even on a fresh join,
    // and bob gets none inside it.
    assertArrayEquals(new String[] {"alice in world_nether, " + EFFECTS, RED + "Effects successfully disabled.",
        "alice in world, " + EFFECTS, "alice in world, " + EFFECTS, "bob in world_nether, effects []", "bob in world, effects []"},
        run("join alice world_nether", "worldeffects disable", "tp alice world", "join alice world",
            "join bob world_nether", "tp bob world"));
  }
}
