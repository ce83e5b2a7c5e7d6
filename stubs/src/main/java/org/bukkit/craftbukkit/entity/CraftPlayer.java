// Minecraft server stand-in.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.EntityPlayer;
import org.bukkit.entity.Player;

public class CraftPlayer extends CraftEntity implements Player {
	private final String name;

	public CraftPlayer(String name) { this.name = name; handle = new EntityPlayer(this); }
	public String getName() { return name; }
	public EntityPlayer getHandle() { return (EntityPlayer) handle; }
}
