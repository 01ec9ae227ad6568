// Bukkit API stand-in: dotted paths over nested maps.
package org.bukkit.configuration;

import java.util.*;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) { this.map = map; }

    private Map<String, Object> holder(String path, boolean make) {
        Map<String, Object> m = map;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1 && m != null; i++) {
            Object o = m.get(keys[i]);
            if (make && !(o instanceof Map)) m.put(keys[i], o = new LinkedHashMap<String, Object>());
            m = o instanceof Map ? (Map<String, Object>) o : null;
        }
        return m;
    }

    private static String key(String path) { return path.substring(path.lastIndexOf('.') + 1); }

    public Object get(String path) {
        Map<String, Object> m = holder(path, false);
        return m == null ? null : m.get(key(path));
    }

    public void set(String path, Object value) {
        Map<String, Object> m = holder(path, value != null);
        if (value != null) m.put(key(path), value);
        else if (m != null) m.remove(key(path));
    }

    public ConfigurationSection createSection(String path) {
        set(path, new LinkedHashMap<String, Object>());
        return getConfigurationSection(path);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object o = get(path);
        return o instanceof Map ? new ConfigurationSection((Map<String, Object>) o) : null;
    }

    /**
     * deep is ignored: only this section's own keys come back, as a live view of its map, where
     * Bukkit lists nested paths for true and returns a new set.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object o = get(path);
        if (o instanceof List) for (Object e : (List<?>) o) if (e != null) list.add(e.toString());
        return list;
    }
}
