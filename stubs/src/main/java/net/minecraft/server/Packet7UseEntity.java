// Minecraft server stand-in.
package net.minecraft.server;

/**
 * No action field here, unlike the server's packet, which tells attacks from interactions.
 */
public class Packet7UseEntity extends Packet {
	public int a;
	public int target;

	public Packet7UseEntity(int user, int target) { a = user; this.target = target; }
}
