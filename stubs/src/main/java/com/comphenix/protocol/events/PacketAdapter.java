// ProtocolLib stand-in.
package com.comphenix.protocol.events;

import java.util.List;
import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
	public final Plugin plugin;
	public final ConnectionSide side;
	public final List<Integer> ids;

	public PacketAdapter(Plugin plugin, ConnectionSide side, Integer... ids) { this.plugin = plugin; this.side = side; this.ids = List.of(ids); }

	public void onPacketReceiving(PacketEvent event) {}
	public void onPacketSending(PacketEvent event) {}
}
