// Minecraft server stand-in.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private FileConfiguration config;

	public final void initialize(Server server, FileConfiguration config) { this.server = server; this.config = config; }

	public void onEnable() {}
	public void onDisable() {}
	public Server getServer() { return server; }
	public FileConfiguration getConfig() { return config; }
	public void saveConfig() { config.save(); }
}
