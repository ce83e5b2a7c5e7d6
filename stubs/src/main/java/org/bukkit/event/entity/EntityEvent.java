// Minecraft server stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public class EntityEvent {
	protected final Entity entity;
	private boolean cancelled;

	public EntityEvent(Entity entity) { this.entity = entity; }
	public Entity getEntity() { return entity; }
	public EntityType getEntityType() { return entity.getType(); }
	/**
	 * Any event here can be cancelled; in Bukkit only Cancellable events can.
	 */
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
