// Minecraft server stand-in.
package org.bukkit.entity;

public interface Player extends LivingEntity {
	String getName();
}
