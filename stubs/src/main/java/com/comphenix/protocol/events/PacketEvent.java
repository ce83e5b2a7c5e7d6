// ProtocolLib stand-in.
package com.comphenix.protocol.events;

/**
 * No player here, unlike ProtocolLib's getPlayer.
 */
public class PacketEvent {
	private final PacketContainer packet;
	private boolean cancelled;

	public PacketEvent(PacketContainer packet) { this.packet = packet; }
	public PacketContainer getPacket() { return packet; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
