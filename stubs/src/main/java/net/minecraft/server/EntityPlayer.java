// Minecraft server stand-in.
package net.minecraft.server;

import org.bukkit.craftbukkit.entity.CraftPlayer;

public class EntityPlayer extends EntityLiving {
	public final NetServerHandler netServerHandler = new NetServerHandler((CraftPlayer) bukkitEntity);

	public EntityPlayer(CraftPlayer player) { super(player); }
}
