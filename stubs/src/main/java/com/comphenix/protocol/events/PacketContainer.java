// ProtocolLib stand-in.
package com.comphenix.protocol.events;

import com.comphenix.protocol.reflect.StructureModifier;
import net.minecraft.server.Packet;

public record PacketContainer(Packet handle) {
	public int getID() { return handle.getId(); }
	public <T> StructureModifier<T> getSpecificModifier(Class<T> type) { return new StructureModifier<>(handle, type); }
}
