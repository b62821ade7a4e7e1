// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Path file;
	Map<String, Object> values, defaults;
	boolean copyDefaults;
	public FileConfiguration(Path file, InputStream defaults) throws IOException {
		this.file = file;
		Map<String, Object> own = Files.exists(file) ? new Yaml().load(new String(Files.readAllBytes(file))) : null;
		values = own != null ? own : new LinkedHashMap<>();
		this.defaults = new Yaml().load(defaults);
	}
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) { copyDefaults = copy; }
	Object get(String path) { Object v = find(values, path); return v != null ? v : find(defaults, path); }
	static Object find(Object map, String path) {
		for (String key : path.split("\\.")) map = map instanceof Map ? ((Map<?, ?>) map).get(key) : null;
		return map;
	}
	public int getInt(String path) { Object v = get(path); return v instanceof Number ? ((Number) v).intValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public String getString(String path) { return Objects.toString(get(path), null); }
	/**
	 * Unlike Bukkit, which turns number items into strings, this returns the list as loaded.
	 */
	public List<String> getStringList(String path) { Object v = get(path); return v instanceof List ? (List<String>) v : new ArrayList<>(); }
	/**
	 * Bukkit has no argument-free save; this writes to the path given when built.
	 */
	public void save() throws IOException {
		if (copyDefaults) merge(values, defaults);
		Files.createDirectories(file.getParent());
		Files.write(file, new Yaml().dumpAsMap(values).getBytes());
	}
	static void merge(Map<String, Object> to, Map<String, Object> from) {
		from.forEach((key, v) -> {
			Object own = to.putIfAbsent(key, v);
			if (own instanceof Map && v instanceof Map) merge((Map) own, (Map) v);
		});
	}
}
