// Minecraft server stand-in.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

public interface Entity {
	UUID getUniqueId();
	int getEntityId();
	EntityType getType();
	Location getLocation();
	boolean teleport(Location location);
	Vector getVelocity();
	void setVelocity(Vector velocity);
	World getWorld();
	Entity getPassenger();
	boolean setPassenger(Entity passenger);
	boolean isEmpty();
	void remove();
	EntityDamageEvent getLastDamageCause();
}
