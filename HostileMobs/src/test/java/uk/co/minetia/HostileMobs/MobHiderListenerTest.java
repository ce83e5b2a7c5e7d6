/*
 * JUnit tests that load the compiled plugin into the simulated server with no config present, then
 * check what clients draw and how entity events are handled. Setup has Steve hit a chicken and
 * expects that to seat it on the world's only silverfish, kept as ridden.
 */
package uk.co.minetia.HostileMobs;

import static org.bukkit.entity.EntityType.*;
import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.SUFFOCATION;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import net.minecraft.server.Packet7UseEntity;
import org.bukkit.*;
import org.bukkit.craftbukkit.entity.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MobHiderListenerTest {
	@Rule public TemporaryFolder dir = new TemporaryFolder();
	private Server server;
	private World world;
	private CraftPlayer steve;
	private CraftEntity chicken;
	private Entity ridden;

	@Before public void start() throws Exception {
		server = new Server(dir.getRoot());
		server.getPluginManager().loadPlugin(new File("target/classes"));
		world = server.getWorld();
		steve = world.join("Steve", new Location(0, 64, 0));
		chicken = spawn(CHICKEN);
		chicken.damage(1, steve);
		ridden = world.getEntitiesByClass(Silverfish.class).get(0);
	}

	@After public void stop() { server.getPluginManager().disablePlugins(); }

	private CraftEntity spawn(EntityType type) { return world.spawnEntity(new Location(2, 64, 0), type); }

	/**
	 * Each call joins another player, and join replays spawn packets through the packet listeners,
	 * so this is what a newly joined client draws.
	 */
	private Map<Integer, Integer> alexSees() { return world.join("Alex", new Location(0, 64, 0)).getHandle().netServerHandler.shown; }

	private boolean cancelled(EntityEvent event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test public void enableWritesTheConfigDisableUndoesPairs() throws Exception {
		// Written from defaults: these are the type ids of chicken, pig and cow in EntityType.
		assertEquals("hostile: [93, 90, 92]\n", Files.readString(dir.getRoot().toPath().resolve("HostileMobs/config.yml")));
		server.getPluginManager().disablePlugins();
		assertNull(world.getEntity(ridden.getEntityId()));
		// Disabling removed the silverfish and shows the chicken as itself again; the @After call
		// then finds no plugins left.
		assertEquals(Map.of(chicken.getEntityId(), 93), alexSees());
	}

	@Test public void hitDrawsTheSilverfishAsTheListedMob() {
		assertSame(chicken, ridden.getPassenger());
		// Only the silverfish's id is drawn, with the chicken's type 93 rather than 60, and the
		// chicken itself is not drawn at all.
		assertEquals(Map.of(ridden.getEntityId(), 93), steve.getHandle().netServerHandler.shown);
		CraftEntity unlisted = spawn(SILVERFISH), carrying = spawn(COW);
		carrying.setPassenger(spawn(PIG));
		unlisted.damage(1, steve);
		carrying.damage(1, steve);
		// Still 2, the setup silverfish and unlisted itself, so neither an unlisted type nor a mob
		// already carrying a rider got paired.
		assertEquals(2, world.getEntitiesByClass(Silverfish.class).size());
	}

	@Test public void clickOnSilverfishHitsTheMob() {
		EntityDamageEvent before = chicken.getLastDamageCause();
		// receive would damage the silverfish if the packet passed unchanged, so its null damage
		// cause with the chicken hit shows the click was turned onto the mob.
		steve.getHandle().netServerHandler.receive(new Packet7UseEntity(steve.getEntityId(), ridden.getEntityId()));
		assertNotSame(before, chicken.getLastDamageCause());
		assertNull(ridden.getLastDamageCause());
	}

	@Test public void laterPlayerSeesTheMobAtTheSilverfish() {
		assertEquals(Map.of(ridden.getEntityId(), 93), alexSees());
	}

	@Test public void suffocationOfPairedMobCancelled() {
		assertTrue(cancelled(new EntityDamageEvent(chicken, SUFFOCATION)));
		assertFalse(cancelled(new EntityDamageEvent(spawn(COW), SUFFOCATION)));
	}

	@Test public void deathOfEitherHalfRemovesTheOther() {
		chicken.damage(10, steve);
		assertNull(world.getEntity(ridden.getEntityId()));
		// With the pair gone, its former silverfish no longer has block changes cancelled.
		assertFalse(cancelled(new EntityChangeBlockEvent(ridden)));
		CraftEntity cow = spawn(COW);
		cow.damage(1, steve);
		// The chicken's silverfish is gone, so the only one left belongs to the newly hit cow.
		world.getEntitiesByClass(CraftEntity.Silverfish.class).get(0).damage(10, steve);
		assertNull(world.getEntity(cow.getEntityId()));
	}

	@Test public void pairedSilverfishCannotChangeBlocks() {
		assertTrue(cancelled(new EntityChangeBlockEvent(ridden)));
		assertFalse(cancelled(new EntityChangeBlockEvent(spawn(SILVERFISH))));
	}

	@Test public void isEitherMatchesById() {
		HostileMob pair = new HostileMob(chicken, ridden);
		assertTrue(pair.isEither(chicken.getEntityId()) && pair.isEither(ridden.getEntityId()) && !pair.isEither(steve.getEntityId()));
	}
}
