// Minecraft server stand-in.
package org.bukkit;

/**
 * No world, yaw or pitch, unlike Bukkit's mutable Location.
 */
public record Location(double x, double y, double z) {
	public double distance(Location o) {
		return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z);
	}
}
