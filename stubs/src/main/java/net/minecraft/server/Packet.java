// Minecraft server stand-in.
package net.minecraft.server;

public abstract class Packet {
	public int getId() { return Integer.parseInt(getClass().getSimpleName().replaceAll("\\D", "")); }
}
