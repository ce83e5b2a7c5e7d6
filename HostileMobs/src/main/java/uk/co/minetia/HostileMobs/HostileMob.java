package uk.co.minetia.HostileMobs;

import org.bukkit.entity.Entity;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Pairs a hostile mob with the silverfish it rides; the silverfish is the entity players see and
 * hit.
 */
public class HostileMob extends JavaPlugin implements Listener{

	private Entity  mobID;
	private Entity  silverfishID;

	public HostileMob(final Entity mob,final  Entity silverfish){
		setMobID(mob);
		setSilverfishID(silverfish);
	}

	public Entity getSilverfishID(){
		return silverfishID;
	}

	public void setSilverfishID(final Entity silverfishID2){
		silverfishID = silverfishID2;
	}

	public Entity getMob(){
		return mobID;
	}

	public void setMobID(final Entity mobID2){
		mobID = mobID2;
	}
	
	/**
	 * Matches by entity id, so a stale or re-fetched Entity for the same id still matches. Both
	 * entities must be non-null.
	 */
	public boolean isEither(int id)
	{
		if(mobID.getEntityId()==id||silverfishID.getEntityId()==id)return true;
		return false;
	}

	public boolean isEither(final Entity entity){
		return isEither(entity.getEntityId());
		
	}
}
