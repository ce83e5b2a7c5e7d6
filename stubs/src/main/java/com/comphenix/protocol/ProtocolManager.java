// ProtocolLib stand-in.
package com.comphenix.protocol;

import com.comphenix.protocol.events.*;
import java.lang.reflect.InvocationTargetException;
import java.util.*;
import net.minecraft.server.*;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ProtocolManager {
	private final List<PacketAdapter> listeners = new ArrayList<>();

	public void addPacketListener(PacketAdapter listener) { listeners.add(listener); }
	public void removePacketListeners(Plugin plugin) { listeners.removeIf(l -> l.plugin == plugin); }

	/**
	 * Only ids 7, 24 and 29 are built here and others throw, while ProtocolLib can create any
	 * packet it knows.
	 */
	public PacketContainer createPacket(int id) {
		return new PacketContainer(switch (id) {
			case 7 -> new Packet7UseEntity(0, 0);
			case 24 -> new Packet24MobSpawn();
			case 29 -> new Packet29DestroyEntity();
			default -> throw new IllegalArgumentException("no packet " + id);
		});
	}

	public void sendServerPacket(Player player, PacketContainer packet) throws InvocationTargetException {
		((CraftPlayer) player).getHandle().netServerHandler.sendPacket(packet.handle());
	}

	/** False when a listener cancels the packet. */
	public boolean pass(ConnectionSide side, Packet packet) {
		PacketEvent event = new PacketEvent(new PacketContainer(packet));
		for (PacketAdapter l : List.copyOf(listeners)) {
			if (l.side != side || !l.ids.contains(packet.getId())) continue;
			if (side == ConnectionSide.SERVER_SIDE) l.onPacketSending(event);
			else l.onPacketReceiving(event);
		}
		return !event.isCancelled();
	}
}
