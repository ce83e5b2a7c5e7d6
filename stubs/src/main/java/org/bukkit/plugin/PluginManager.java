// Minecraft server stand-in.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private record Handler(Listener listener, Method method, EventPriority priority) {}
	private final Server server;
	private final File pluginsFolder;
	private final List<Plugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(Server server, File pluginsFolder) {
		this.server = server;
		this.pluginsFolder = pluginsFolder;
	}

	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		File config = new File(pluginsFolder, description.get("name") + "/config.yml");
		plugin.initialize(server, new FileConfiguration(config, loader.findResource("config.yml")));
		plugins.add(plugin);
		// Enables at once, while Bukkit's loadPlugin only loads and enablePlugin is separate.
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugins() {
		// Listeners and scheduled tasks stay registered here; Bukkit unregisters a disabled
		// plugin's listeners and cancels its tasks.
		for (Plugin plugin : List.copyOf(plugins)) plugin.onDisable();
		plugins.clear();
	}

	/**
	 * The plugin argument is ignored here, unlike Bukkit.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) handlers.add(new Handler(listener, method, handler.priority()));
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	public void callEvent(EntityEvent event) {
		for (Handler h : List.copyOf(handlers)) {
			if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
