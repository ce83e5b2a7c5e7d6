/*
 * Mounts passive mobs on silverfish so that they move and attack as silverfish do. When a player
 * hits a mob whose type is enabled in the config, every entity of that class within the radius
 * that has no mapping gets a silverfish spawned beneath it. The pair is recorded in the shared
 * DisguiseHandler, and the silverfish is hidden from clients. A task that runs every tick copies
 * each silverfish's velocity and location onto its mob. The death handlers remove the pairs and
 * credit the mob in player death messages.
 */
package uk.co.minetia.HostileChickens;

import net.minecraft.server.Packet29DestroyEntity;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class HostileChickens extends JavaPlugin implements Listener{
	private DisguiseHandler dis = new DisguiseHandler(); 
	/**
	 * Strict radius in blocks: a mob 11.9 blocks from the hit one is disguised, one at exactly 12
	 * is not.
	 */
	private int TURN_RADIUS = 12;
	
	@Override
	public void onEnable(){
		// Keys missing from the saved file take their defaults and are written back, so the
		// lookups below always find a value.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getServer().getPluginManager().registerEvents(this, this);
		// Zero delay and a period of one tick, so mobs are snapped onto their silverfish every
		// server tick.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new LookTheRightWayDammit(), 0 , 1l);
	}
	
	/**
	 * Keeps each disguised mob moving with and positioned on its silverfish
	 */
    protected class LookTheRightWayDammit implements Runnable{
    	@Override
    	public void run(){
    		for(DisguiseMap dm : dis.getMap()){
    			dm.getMob().setVelocity(dm.getSilverfish().getVelocity());
    			dm.getMob().teleport(dm.getSilverfish().getLocation());
    		}
    	}
    }
	
	@EventHandler
	public void onEntityDamageByEntityEvent(EntityDamageByEntityEvent e){
		// Only direct player melee counts; a projectile is the damager for ranged hits, so those
		// are ignored.
		if(!e.getDamager().getType().equals(EntityType.PLAYER)){
			return;
		}
		boolean mobenabled = false;
		FileConfiguration c = getConfig();
		if(e.getEntityType().equals(EntityType.CHICKEN) && c.getBoolean("chickens")){
			mobenabled = true;
		}else if(e.getEntityType().equals(EntityType.PIG) && c.getBoolean("pigs")){
			mobenabled = true;
		}else if(e.getEntityType().equals(EntityType.COW) && c.getBoolean("cows")){
			mobenabled = true;
		}
		if(mobenabled){
			// Uses the hit entity's runtime class, so only mobs of the same kind are gathered, and
			// the hit mob itself is included at distance zero.
			for(Entity mob : e.getEntity().getWorld().getEntitiesByClass(e.getEntity().getClass())){
				if(Math.abs(mob.getLocation().distance(e.getEntity().getLocation())) < TURN_RADIUS){
					DisguiseMap dm = dis.getMapForMob(mob);
					// Already-mapped mobs are skipped, so repeated hits never stack extra
					// silverfish.
					if(dm == null){
						disguiseMob(mob);
					}
				}
			}
		}
	}
	
	private void disguiseMob(Entity mob){
		Entity e = mob.getWorld().spawnCreature(mob.getLocation(), EntityType.SILVERFISH);
		// The mapping and hiding only happen if the mob actually mounted. A failed mount removes the
		// silverfish.
		if(e.setPassenger(mob)){
			dis.addMap(mob, e);
			// hide the silverfish from every player in the world
			Packet29DestroyEntity p = new Packet29DestroyEntity(e.getEntityId());
			for(Player pl : e.getWorld().getPlayers()){
				((CraftPlayer) pl).getHandle().netServerHandler.sendPacket(p);
			}
		}else{
			e.remove();
		}
	}

	@EventHandler
	public void onEntityDeathEvent(EntityDeathEvent e){
		DisguiseMap dm = dis.getMapForMob(e.getEntity());
		if(dm != null){
			dm.getSilverfish().remove();
		}
		// Runs whatever died, so the death of a silverfish also drops its mapping and leaves the
		// mob free.
		dis.removeMapForEntity(e.getEntity());
	}
	
	@EventHandler
	public void onPlayerDeathEvent(PlayerDeathEvent e){
		// The cast below relies on this cause having come from an entity-against-entity event.
		if(e.getEntity().getLastDamageCause() != null && e.getEntity().getLastDamageCause().getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)){
			EntityDamageByEntityEvent event = (EntityDamageByEntityEvent) e.getEntity().getLastDamageCause();
			DisguiseMap dm = dis.getMapForSilverfish(event.getDamager());
			if(dm != null){
				e.setDeathMessage(e.getEntity().getName() + " was slain by a " + dm.getMob().getType().getName());
				// The mapping is dropped before removal so the tick task stops moving the mob.
				dis.removeMapForEntity(dm.getMob());
				dm.getMob().remove();
				dm.getSilverfish().remove();
			}
		}
		
	}	
}
