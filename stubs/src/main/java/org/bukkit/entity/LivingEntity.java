// Minecraft server stand-in.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
	void damage(int amount, Entity source);
}
