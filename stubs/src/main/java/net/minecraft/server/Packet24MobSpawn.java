// Minecraft server stand-in.
package net.minecraft.server;

/**
 * Only id and type here; the server's packet also carries position and metadata.
 */
public class Packet24MobSpawn extends Packet {
	public int a;
	public int b;

	public Packet24MobSpawn() {}

	public Packet24MobSpawn(EntityLiving entity) {
		a = entity.bukkitEntity.getEntityId();
		b = entity.bukkitEntity.getType().getTypeId();
	}
}
