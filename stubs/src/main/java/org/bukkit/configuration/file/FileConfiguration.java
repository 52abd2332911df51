// Stand-in for the Bukkit API: a YAML configuration over the bundled defaults, read and written
// with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private final Map<String, Object> defaults;
  private final Map<String, Object> values;
  private final Options options = new Options();

  public FileConfiguration(InputStream defaults, File file) throws IOException {
    this.defaults = read(defaults);
    try (InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : null) {
      this.values = read(in);
    }
  }

  private static Map<String, Object> read(InputStream in) {
    Map<String, Object> map = in == null ? null : new Yaml().load(in);
    return map == null ? new LinkedHashMap<>() : map;
  }

  public Options options() {
    return options;
  }

  private Object get(String path) {
    Object value = find(values, path);
    return value != null ? value : find(defaults, path);
  }

  private static Object find(Object section, String path) {
    for (String key : path.split("\\.")) {
      section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
    }
    return section;
  }

  public boolean getBoolean(String path) {
    // Any value that is not a Boolean gives false here, while Bukkit falls back to the default's
    // boolean.
    return Boolean.TRUE.equals(get(path));
  }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = values;
    for (int i = 0; i < keys.length - 1; i++) {
      section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
    }
    // A null value is stored and later saved as a null entry, while Bukkit's set with null removes
    // the key.
    section.put(keys[keys.length - 1], value);
  }

  public void save(File file) throws IOException {
    if (options.copyDefaults) {
      fill(values, defaults);
    }
    file.getParentFile().mkdirs();
    DumperOptions dump = new DumperOptions();
    dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer out = Files.newBufferedWriter(file.toPath())) {
      new Yaml(dump).dump(values, out);
    }
  }

  /** Copies into a section each default that it lacks, section by section. */
  @SuppressWarnings("unchecked")
  private static Map<String, Object> fill(Map<String, Object> into, Map<String, Object> from) {
    from.forEach((key, value) -> {
      Object have = into.get(key);
      if (have == null) {
        into.put(key, value instanceof Map ? fill(new LinkedHashMap<>(), (Map<String, Object>) value) : value);
      } else if (have instanceof Map && value instanceof Map) {
        fill((Map<String, Object>) have, (Map<String, Object>) value);
      }
    });
    return into;
  }

  public class Options {
    private boolean copyDefaults;

    public Options copyDefaults(boolean copyDefaults) {
      this.copyDefaults = copyDefaults;
      return this;
    }
  }
}
