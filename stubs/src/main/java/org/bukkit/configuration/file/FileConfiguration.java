// Minecraft server stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.net.URL;
import java.util.*;
import java.util.concurrent.Callable;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults, values;
	private boolean copyDefaults;

	public FileConfiguration(File file, URL defaults) {
		this.file = file;
		this.defaults = read(() -> defaults == null ? null : defaults.openStream());
		values = read(() -> file.exists() ? new FileInputStream(file) : null);
	}

	private static Map<String, Object> read(Callable<InputStream> source) {
		try (InputStream in = source.call()) {
			return in == null ? Map.of() : Objects.requireNonNullElse(new Yaml().load(in), Map.of());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean value) { copyDefaults = value; }
	/**
	 * Only top-level keys; Bukkit's dotted paths into nested sections do not work here.
	 */
	public Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }
	public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }

	/**
	 * Cast unchecked rather than converted per element as Bukkit does.
	 */
	@SuppressWarnings("unchecked")
	public List<Integer> getIntegerList(String path) { return get(path) instanceof List<?> list ? (List<Integer>) list : List.of(); }

	public void save() {
		Map<String, Object> merged = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		merged.putAll(values);
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			new Yaml().dump(merged, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
