// Minecraft server stand-in.
package net.minecraft.server;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ConnectionSide;
import java.util.*;
import org.bukkit.craftbukkit.entity.*;

public class NetServerHandler {
	/** Entity id to the type id the client draws. */
	public final Map<Integer, Integer> shown = new TreeMap<>();
	private final CraftPlayer player;

	NetServerHandler(CraftPlayer player) { this.player = player; }

	/**
	 * Nothing goes over a network as on a server; a packet let through only updates shown.
	 */
	public void sendPacket(Packet packet) {
		if (!ProtocolLibrary.getProtocolManager().pass(ConnectionSide.SERVER_SIDE, packet)) return;
		if (packet instanceof Packet24MobSpawn spawn) shown.put(spawn.a, spawn.b);
		if (packet instanceof Packet29DestroyEntity destroy) for (int id : destroy.a) shown.remove(id);
	}

	public void receive(Packet packet) {
		if (ProtocolLibrary.getProtocolManager().pass(ConnectionSide.CLIENT_SIDE, packet) && packet instanceof Packet7UseEntity use) {
			CraftEntity target = player.getWorld().getEntity(use.target);
			if (target != null) target.damage(1, player);
		}
	}
}
