// Minecraft server stand-in.
package org.bukkit;

import java.util.*;
import net.minecraft.server.*;
import org.bukkit.craftbukkit.entity.*;
import org.bukkit.entity.*;

public class World {
	private final Server server;
	private final List<CraftEntity> entities = new ArrayList<>();

	World(Server server) { this.server = server; }
	public Server getServer() { return server; }
	public List<Player> getPlayers() { return getEntitiesByClass(Player.class); }
	public LivingEntity spawnCreature(Location at, EntityType type) { return spawnEntity(at, type); }

	public <T extends Entity> List<T> getEntitiesByClass(Class<T> type) {
		return entities.stream().filter(type::isInstance).map(type::cast).toList();
	}

	public CraftEntity getEntity(int id) {
		return entities.stream().filter(e -> e.getEntityId() == id).findFirst().orElse(null);
	}

	public CraftEntity spawnEntity(Location at, EntityType type) {
		// Only these four types spawn here; Bukkit spawns any spawnable type rather than throwing.
		return add(switch (type) {
			case CHICKEN -> new CraftEntity.Chicken();
			case PIG -> new CraftEntity.Pig();
			case COW -> new CraftEntity.Cow();
			case SILVERFISH -> new CraftEntity.Silverfish();
			default -> throw new IllegalArgumentException("cannot spawn " + type);
		}, type, at);
	}

	public CraftPlayer join(String name, Location at) {
		CraftPlayer player = add(new CraftPlayer(name), EntityType.PLAYER, at);
		for (CraftEntity e : List.copyOf(entities)) {
			// Players are never sent to each other here, while a server shows players too.
			if (!(e instanceof Player)) player.getHandle().netServerHandler.sendPacket(new Packet24MobSpawn(e.getHandle()));
		}
		return player;
	}

	private <T extends CraftEntity> T add(T entity, EntityType type, Location at) {
		entity.init(this, type, at);
		entities.add(entity);
		if (!(entity instanceof Player)) send(new Packet24MobSpawn(entity.getHandle()));
		return entity;
	}

	public void remove(CraftEntity entity) {
		if (entities.remove(entity)) send(new Packet29DestroyEntity(entity.getEntityId()));
	}

	private void send(Packet packet) {
		for (Player p : getPlayers()) ((CraftPlayer) p).getHandle().netServerHandler.sendPacket(packet);
	}
}
