// Minecraft server stand-in; every entity here is living.
package org.bukkit.craftbukkit.entity;

import java.util.UUID;
import net.minecraft.server.EntityLiving;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.util.Vector;

public class CraftEntity implements LivingEntity {
	public static class Chicken extends CraftEntity {}
	public static class Pig extends CraftEntity {}
	public static class Cow extends CraftEntity {}
	public static class Silverfish extends CraftEntity implements org.bukkit.entity.Silverfish {}

	private static int lastId;
	private final int id = ++lastId;
	private final UUID uuid = UUID.randomUUID();
	protected EntityLiving handle = new EntityLiving(this);
	private World world;
	private EntityType type;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private Entity passenger;
	private EntityDamageEvent lastDamageCause;
	/**
	 * Every type starts at 10 health here, unlike the server's per-type values.
	 */
	private int health = 10;

	public void init(World world, EntityType type, Location at) { this.world = world; this.type = type; location = at; }
	public EntityLiving getHandle() { return handle; }
	public UUID getUniqueId() { return uuid; }
	public int getEntityId() { return id; }
	public EntityType getType() { return type; }
	public Location getLocation() { return location; }
	public boolean teleport(Location to) { location = to; return true; }
	public Vector getVelocity() { return velocity; }
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
	public World getWorld() { return world; }
	public Server getServer() { return world.getServer(); }
	public Entity getPassenger() { return passenger; }
	public boolean setPassenger(Entity passenger) { this.passenger = passenger; return true; }
	public boolean isEmpty() { return passenger == null; }
	public void remove() { world.remove(this); }
	public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }

	public void damage(int amount, Entity source) {
		EntityDamageEvent hit = new EntityDamageByEntityEvent(source, this, EntityDamageEvent.DamageCause.ENTITY_ATTACK);
		getServer().getPluginManager().callEvent(hit);
		if (hit.isCancelled()) return;
		lastDamageCause = hit;
		if ((health -= amount) > 0) return;
		EntityDeathEvent death = this instanceof Player p ? new PlayerDeathEvent(p, p.getName() + " died") : new EntityDeathEvent(this);
		getServer().getPluginManager().callEvent(death);
		// Only printed to standard output here; a server broadcasts the death message to players.
		if (death instanceof PlayerDeathEvent d) System.out.println(d.getDeathMessage());
		remove();
	}
}
