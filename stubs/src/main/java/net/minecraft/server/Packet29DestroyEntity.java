// Minecraft server stand-in.
package net.minecraft.server;

public class Packet29DestroyEntity extends Packet {
	public int[] a;
	public Packet29DestroyEntity(int... ids) { a = ids; }
}
