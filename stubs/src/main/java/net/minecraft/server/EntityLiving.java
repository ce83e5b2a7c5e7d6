// Minecraft server stand-in.
package net.minecraft.server;

import org.bukkit.craftbukkit.entity.CraftEntity;

public class EntityLiving {
	public final CraftEntity bukkitEntity;

	public EntityLiving(CraftEntity bukkitEntity) { this.bukkitEntity = bukkitEntity; }
}
