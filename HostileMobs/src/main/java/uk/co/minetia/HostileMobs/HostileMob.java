/*
 * Pairs a mob with the silverfish carrying it, so either one can be found by entity id.
 */
package uk.co.minetia.HostileMobs;

import org.bukkit.entity.Entity;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class HostileMob extends JavaPlugin implements Listener{

	private Entity  mob;
	private Entity  silverfish;

	public HostileMob(final Entity mob,final  Entity silverfish){
		setMob(mob);
		setSilverfish(silverfish);
	}

	public Entity getSilverfish(){
		return silverfish;
	}

	public void setSilverfish(final Entity silverfish){
		this.silverfish = silverfish;
	}

	public Entity getMob(){
		return mob;
	}

	public void setMob(final Entity mob){
		this.mob = mob;
	}
	
	public boolean isEither(int id)
	{
		// Matches either id: with mob 118 on silverfish 120, ids 118 and 120 give true and 119
		// gives false; both entities must be non-null.
		if(mob.getEntityId()==id||silverfish.getEntityId()==id)return true;
		return false;
	}

	public boolean isEither(final Entity entity){
		return isEither(entity.getEntityId());
		
	}
}
