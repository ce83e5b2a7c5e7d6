// Minecraft server stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * No block or new material here, unlike Bukkit's event.
 */
public class EntityChangeBlockEvent extends EntityEvent {
	public EntityChangeBlockEvent(Entity entity) { super(entity); }
}
