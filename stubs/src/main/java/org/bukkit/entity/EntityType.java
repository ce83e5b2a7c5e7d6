// Minecraft server stand-in.
package org.bukkit.entity;

public enum EntityType {
	/**
	 * Only five of Bukkit's entity types exist here.
	 */
	PLAYER(null, -1), CHICKEN("Chicken", 93), PIG("Pig", 90), COW("Cow", 92), SILVERFISH("Silverfish", 60);

	private final String name;
	private final int typeId;

	EntityType(String name, int typeId) { this.name = name; this.typeId = typeId; }
	public String getName() { return name; }
	public short getTypeId() { return (short) typeId; }
}
