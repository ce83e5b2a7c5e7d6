// Minecraft server stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

/**
 * No drops or dropped experience, unlike Bukkit's event.
 */
public class EntityDeathEvent extends EntityEvent {
	public EntityDeathEvent(LivingEntity entity) { super(entity); }
	public LivingEntity getEntity() { return (LivingEntity) entity; }
}
