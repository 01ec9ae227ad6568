// Bukkit API stand-in: a configuration read and written as YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.*;

public class FileConfiguration extends ConfigurationSection {
    public FileConfiguration(Map<String, Object> map) { super(map); }
    public FileConfiguration options() { return this; }
    /**
     * copy is ignored, so copyDefaults(false) still leaves defaults written.
     */
    public FileConfiguration copyDefaults(boolean copy) { return this; }

    // Written at once, as copyDefaults(true) would
    public void addDefault(String path, Object value) {
        if (get(path) == null) set(path, value);
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.write(file.toPath(), new Yaml(options).dump(map).getBytes("UTF-8"));
    }

    public static FileConfiguration loadConfiguration(InputStream in) {
        try (Reader reader = new InputStreamReader(in, "UTF-8")) {
            Map<String, Object> map = new Yaml().load(reader);
            return new FileConfiguration(map == null ? new LinkedHashMap<>() : map);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FileConfiguration loadConfiguration(File file) {
        try {
            return loadConfiguration(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            return new FileConfiguration(new LinkedHashMap<>());
        }
    }
}
