package uk.co.minetia.HostileChickens;

import java.util.ArrayList;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Silverfish;

public class DisguiseHandler {
	private ArrayList<DisguiseMap> dis = new ArrayList<DisguiseMap>();
	
	/**
	 * Add a mapping if neither its mob nor its silverfish is already mapped
	 * @param d the mapping
	 */
	public void addMap(DisguiseMap d){
		// Any nonzero result blocks the add, so no mob and no silverfish ever appears in two
		// mappings.
		if(mapMatches(d) == 0) dis.add(d);
	}
	
	/**
	 * Add a new mapping
	 * @param mob the disguised mob
	 * @param silverfish the silverfish carrying it
	 */
	public void addMap(Entity mob, Entity silverfish){
		addMap(new DisguiseMap(mob, (Silverfish) silverfish));
	}
	
	/**
	 * See if a combination of entities is already in the map
	 * @param mob the disguised mob
	 * @param silverfish the silverfish carrying it
	 * @return int
	 */
	public int mapMatches(Entity mob, Entity silverfish){
		return mapMatches(new DisguiseMap(mob , (Silverfish) silverfish));
	}
	
	/**
	 * Check if a value already exists
	 * @param d the mapping to check
	 * @return int 0 for no matches, 1 for each mob match, 2 for each silverfish match
	 */
	public int mapMatches(DisguiseMap d){
		int matches = 0;
		for(DisguiseMap dm : dis){
			// A pair that shares both mob and silverfish counts only 1, since the silverfish check
			// is skipped once the mob matches. One mob match plus one silverfish match gives 3.
			if(dm.getMob().getUniqueId().equals(d.getMob().getUniqueId())) matches++;
			else if(dm.getSilverfish().getUniqueId().equals(d.getSilverfish().getUniqueId())) matches += 2;
		}
		return matches;
	}
	
	/**
	 * Get a map from a mob
	 * @param e the mob
	 * @return DisguiseMap or null if none
	 */
	public DisguiseMap getMapForMob(Entity e){
		for(DisguiseMap dm : dis){
			// Entities are compared by unique id rather than by reference.
			if(dm.getMob().getUniqueId().equals(e.getUniqueId()))
				return dm;
			}
		return null;
	}
	
	/**
	 * Get a map for a silverfish
	 * @param e the silverfish
	 * @return DisguiseMap or null if none
	 */
	public DisguiseMap getMapForSilverfish(Entity e){
		for(DisguiseMap dm : dis){
			if(dm.getSilverfish().getUniqueId().equals(e.getUniqueId()))
				return dm;
			}
		return null;
	}
	
	/**
	 * Remove the disguise map that contains the entity, as mob or as silverfish
	 * @param e the entity
	 */
	public void removeMapForEntity(Entity e){
		for(DisguiseMap dm : dis){
			if(dm.getSilverfish().getUniqueId().equals(e.getUniqueId())){
				// Removing while iterating is only allowed because the loop breaks straight after.
				// Without the break the iterator would throw ConcurrentModificationException.
				dis.remove(dm);
				break;
			}
			if(dm.getMob().getUniqueId().equals(e.getUniqueId())){
				dis.remove(dm);
				break;
			}
		}
	}
	
	/**
	 * Get the current mappings
	 * @return ArrayList<DisguiseMap>
	 */
	public ArrayList<DisguiseMap> getMap(){
		// This returns the live list, so callers see and can change the stored mappings.
		return dis;
	}
}
