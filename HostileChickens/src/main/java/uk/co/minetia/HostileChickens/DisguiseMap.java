package uk.co.minetia.HostileChickens;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Silverfish;

/**
 * Pairs a disguised mob with the silverfish it rides. The silverfish does the moving and attacking
 * while the mob is what players see.
 */
public class DisguiseMap {
    private Entity mob;
    private Silverfish silverfish;

    /**
     * The disguise mapping
     * @param e the disguised mob
     * @param s the silverfish carrying it
     */
    public DisguiseMap(Entity e, Silverfish s){
    	setMob(e);
    	setSilverfish(s);
    }

	public Entity getMob() {
		return mob;
	}

	public void setMob(Entity mob) {
		this.mob = mob;
	}

	public Silverfish getSilverfish() {
		return silverfish;
	}

	public void setSilverfish(Silverfish silverfish) {
		this.silverfish = silverfish;
	}
}
