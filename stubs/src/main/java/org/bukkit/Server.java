// Minecraft server stand-in.
package org.bukkit;

import java.io.File;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PluginManager pluginManager;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World(this);

	public Server(File pluginsFolder) { pluginManager = new PluginManager(this, pluginsFolder); }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	/**
	 * A single world; Bukkit's getWorld takes a name or UUID.
	 */
	public World getWorld() { return world; }
}
