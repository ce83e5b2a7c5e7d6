// Minecraft server stand-in: starts it with the plug-in jars named, and plays one short scene.
package org.bukkit.craftbukkit;

import static org.bukkit.entity.EntityType.*;

import java.io.File;
import net.minecraft.server.Packet7UseEntity;
import org.bukkit.*;
import org.bukkit.craftbukkit.entity.*;
import org.bukkit.entity.*;
import org.bukkit.util.Vector;

public class Main {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		// Each argument is loaded as a plug-in jar here, whereas CraftBukkit's Main parses server
		// options.
		for (String jar : args) server.getPluginManager().loadPlugin(new File(jar));
		World w = server.getWorld();
		CraftPlayer steve = w.join("Steve", new Location(0, 64, 0));
		CraftEntity hit = w.spawnEntity(new Location(3, 64, 0), CHICKEN), other = w.spawnEntity(new Location(0, 64, 5), CHICKEN);
		w.spawnEntity(new Location(40, 64, 0), CHICKEN);
		w.spawnEntity(new Location(-3, 64, 2), PIG);
		show(w, "Steve, two chickens near, one far, a pig");
		hit.damage(1, steve);
		show(w, "Steve hits a near chicken");
		Entity ridden = w.getEntitiesByClass(Silverfish.class).stream().filter(s -> s.getPassenger() == hit).findFirst().orElse(null);
		if (ridden != null) {
			ridden.setVelocity(new Vector(0.2, 0, 0.1));
			ridden.teleport(new Location(5, 64, 1));
		}
		server.getScheduler().tick();
		show(w, "its silverfish moves, the server ticks");
		CraftPlayer alex = w.join("Alex", new Location(10, 64, 0));
		show(w, "Alex joins");
		if (ridden != null) alex.getHandle().netServerHandler.receive(new Packet7UseEntity(alex.getEntityId(), ridden.getEntityId()));
		show(w, "Alex clicks that silverfish");
		other.damage(10, alex);
		show(w, "Alex kills the other near chicken");
		if (ridden != null && w.getEntity(ridden.getEntityId()) != null) steve.damage(10, ridden);
		show(w, "that silverfish kills Steve");
		server.getPluginManager().disablePlugins();
		show(w, "the plug-ins are disabled");
	}

	private static void show(World w, String step) {
		System.out.println("== " + step);
		for (Entity e : w.getEntitiesByClass(Entity.class)) {
			System.out.println("  " + e.getEntityId() + " " + e.getType() + " " + e.getLocation() + (e.isEmpty() ? "" : " ridden by " + e.getPassenger().getEntityId()));
		}
		for (Player p : w.getPlayers()) System.out.println("  " + p.getName() + " draws (id=type) " + ((CraftPlayer) p).getHandle().netServerHandler.shown);
	}
}
