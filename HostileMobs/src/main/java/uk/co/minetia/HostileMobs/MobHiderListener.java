/*
 * Once a player damages a mob whose type id is configured, hostilise seats it on a newly spawned
 * silverfish and sends packets so players see the mob's type under the silverfish's id. Each pair
 * is kept in handledMobs, which both ProtocolLib listeners and the Bukkit handlers search by
 * entity id. Incoming packet 7 targets are redirected to the mob, and the death of either half
 * removes the other.
 */
package uk.co.minetia.HostileMobs;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ConnectionSide;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.FieldAccessException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.server.EntityLiving;
import net.minecraft.server.Packet24MobSpawn;

import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MobHiderListener extends JavaPlugin implements Listener{

	private ProtocolManager protocolManager;
	/**
	 * Entity type ids from the 'hostile' config list; empty until onEnable replaces it.
	 */
	private List<Integer> hostileTypeIds = new ArrayList<Integer>();

	public void onEnable(){
		protocolManager = ProtocolLibrary.getProtocolManager();
		addListeners(protocolManager);
		getServer().getPluginManager().registerEvents(this, this);
		// Copying defaults and then saving writes any missing keys to the config file before the
		// 'hostile' list is read.
		getConfig().options().copyDefaults(true);
		saveConfig();
		hostileTypeIds = getConfig().getIntegerList("hostile");
		
	}

	public void onDisable(){
		// Removes each tracked silverfish; the paired mobs stay.
		protocolManager.removePacketListeners(this);
		for(HostileMob hm : handledMobs){
			hm.getSilverfish().remove();
		}
	}

	/**
	 * Searched linearly by entity id; each entry pairs a mob with its silverfish.
	 */
	private ArrayList<HostileMob> handledMobs = new ArrayList<HostileMob>();

	public void addListeners(final ProtocolManager protocolManager){
		// redirect clicks on a hidden silverfish to the mob riding it
		protocolManager.addPacketListener(
				new PacketAdapter(this,
						ConnectionSide.CLIENT_SIDE,
						new Integer[] {7}){
					@Override
					public void onPacketReceiving(final PacketEvent event){
						final PacketContainer packet = event.getPacket();
						try {
							// The second int field is the target id; silverfish 120 paired with
							// mob 118 becomes 118, and untracked ids pass unchanged.
							int targetID = packet.getSpecificModifier(int.class).read(1);
							for(HostileMob b : handledMobs){
								if( b.getSilverfish().getEntityId() == targetID){
									packet.getSpecificModifier(int.class).write(1, b.getMob().getEntityId());
									break;
								}
							}
						}catch(FieldAccessException e){
							e.printStackTrace();
						}
					}
				}
				);
		// show the silverfish as the mob's type and suppress the mob's own spawn
		protocolManager.addPacketListener(
				new PacketAdapter(this,
						ConnectionSide.SERVER_SIDE,
						new Integer[] {24}
				){
					@Override
					public void onPacketSending(final PacketEvent event){
						final PacketContainer packet = event.getPacket();
						try {
							switch(packet.getID()){

							case 24:
								int id = packet.getSpecificModifier(int.class).read(0);
								for(HostileMob b : handledMobs){
									if( b.getSilverfish().getEntityId() == id){
										// Overwrites the second int field with the mob's type id,
										// while the entity id stays the silverfish's.
										packet.getSpecificModifier(int.class).write(1,  (int) b.getMob().getType().getTypeId());
										break;
									}else{
										if(b.getMob().getEntityId() == id){
											// Cancels without breaking, so later pairs are still
											// checked.
											event.setCancelled(true);
										}
									}
								}
								break;
							}
						}catch(FieldAccessException e){
							e.printStackTrace();
						}
					}
				}
				);

	}

	/**
	 * MONITOR runs after other handlers; only a player's hit on a listed, unpaired type starts
	 * hostilise.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onEntityDamageByEntityEvent(final EntityDamageByEntityEvent edbee){
		if(edbee.getDamager()instanceof Player){
			if(hostileTypeIds.contains(new Integer( edbee.getEntity().getType().getTypeId()))){
				if(!mobAlreadyHandled(edbee.getEntity())){
					hostilise(edbee.getEntity());
				}
			}
		}
	}
	@EventHandler
	public void onEntityDamage(final EntityDamageEvent ede){
		// Only a paired mob's suffocation damage is cancelled; silverfish still take it.
		if(ede.getCause().equals(EntityDamageEvent.DamageCause.SUFFOCATION)){
			for(HostileMob hm : handledMobs){
				if(hm.getMob().getEntityId()==ede.getEntity().getEntityId()){
					ede.setCancelled(true);
					return;
				}
			}
		}
	}

	/**
	 * True for either half of any pair, so no entity is paired twice.
	 */
	public boolean mobAlreadyHandled(final Entity entity){
		for(HostileMob hm : handledMobs){
			if(hm.isEither(entity)){
				return true;
			}
		}
		return false;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onEntityDeathEvent(final EntityDeathEvent ede)
	{
		entityRemoved(ede.getEntity());
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onEntityChangeBlockEvent(final EntityChangeBlockEvent ecbe){
		if(ecbe.getEntityType().equals(EntityType.SILVERFISH)){
			if(mobAlreadyHandled(ecbe.getEntity())){
				ecbe.setCancelled(true);
			}
		}
	}

	/**
	 * Only the first matching pair is handled, and if the partner is null the pair is kept in the
	 * list.
	 */
	private void entityRemoved(final Entity e){
		for(Iterator<HostileMob> i = handledMobs.iterator(); i.hasNext();){
			HostileMob hm = i.next();
			if(hm.getMob().getEntityId()==e.getEntityId()){
				Entity silver = hm.getSilverfish();
				if(silver != null){
					silver.remove();
					i.remove();
					return;
				}
			}else{
				if(hm.getSilverfish().getEntityId()==e.getEntityId()){
					Entity mob = hm.getMob();
					if(mob!=null){
						mob.remove();
						i.remove();
						return;
					}
				}
			}
		}
	}

	private void hostilise(final Entity e){
		// Only entities with no passenger are paired; the silverfish spawns at the mob's location.
		if(e.isEmpty()){
			Entity silver = e.getWorld().spawnEntity(e.getLocation(), EntityType.SILVERFISH);

			try{
				// If seating the mob fails, the silverfish is removed and nothing is recorded.
				if(silver.setPassenger(e)){

					// Packet 29 goes to every player in the mob's world, first with the silverfish
					// id and then with the mob id.
					PacketContainer killsilverfish = protocolManager.createPacket(29);
					killsilverfish.getSpecificModifier(int[].class).write(0, new int[]{silver.getEntityId()});
					for(Player p : e.getWorld().getPlayers()){
						protocolManager.sendServerPacket(p,  killsilverfish);
					}

					PacketContainer killmob = protocolManager.createPacket(29);
					killmob.getSpecificModifier(int[].class).write(0, new int[]{e.getEntityId()});
					for(Player p : e.getWorld().getPlayers()){
						protocolManager.sendServerPacket(p,  killmob);
					}

					// Built from the mob, so it carries the mob's data, with its entity id
					// replaced by the silverfish's; it is sent directly on each player's
					// connection.
					Packet24MobSpawn mobspawn = new Packet24MobSpawn((EntityLiving) ((CraftEntity) e).getHandle());
					mobspawn.a = silver.getEntityId();

					for(Player p : e.getWorld().getPlayers()){ 
						((CraftPlayer) p).getHandle().netServerHandler.sendPacket(mobspawn);
					}          	

					// A caught packet failure leaves the silverfish spawned, seated and
					// unrecorded.
					handledMobs.add(new HostileMob(e, silver));
					return;

				}else{
					silver.remove();
				}

			}catch(FieldAccessException e1){
				e1.printStackTrace();
			}catch(InvocationTargetException e1){
				e1.printStackTrace();
			}	

		}

	}

}
