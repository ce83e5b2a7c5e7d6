/*
 * JUnit tests that load the compiled plugin into the simulated server over a config.yml already
 * holding pigs: false. They then check config merging, pairing, tick syncing, deaths and
 * DisguiseHandler's rules. Each test starts with Steve at the origin, a chicken two blocks off
 * that he has hit once, and the silverfish found carrying it.
 */
package uk.co.minetia.HostileChickens;

import static org.bukkit.entity.EntityType.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.craftbukkit.entity.*;
import org.bukkit.entity.*;
import org.bukkit.util.Vector;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class HostileChickensTest {
	@Rule public TemporaryFolder dir = new TemporaryFolder();
	private Server server;
	private World world;
	private Path config;
	private CraftPlayer steve;
	private CraftEntity chicken;
	private Entity ridden;

	@Before public void start() throws Exception {
		config = Files.createDirectories(dir.getRoot().toPath().resolve("HostileChickens")).resolve("config.yml");
		Files.writeString(config, "pigs: false\n");
		server = new Server(dir.getRoot());
		server.getPluginManager().loadPlugin(new File("target/classes"));
		world = server.getWorld();
		steve = world.join("Steve", new Location(0, 64, 0));
		chicken = spawn(CHICKEN, 2);
		chicken.damage(1, steve);
		ridden = silverfishOf(chicken);
	}

	@After public void stop() { server.getPluginManager().disablePlugins(); }

	private CraftEntity spawn(EntityType type, double x) { return world.spawnEntity(new Location(x, 64, 0), type); }

	private Entity silverfishOf(Entity mob) {
		return world.getEntitiesByClass(Silverfish.class).stream().filter(s -> s.getPassenger() == mob).findFirst().orElse(null);
	}

	@Test public void enableWritesTheConfigKeepingTheUsersValue() throws Exception {
		// Keys follow the bundled defaults, which save copies first when copyDefaults is on, and
		// then pigs takes the user's false. SnakeYAML writes a flat map in flow style.
		assertEquals("{chickens: true, pigs: false, cows: true}\n", Files.readString(config));
		spawn(PIG, 3).damage(1, steve);
		// There is still only the setup's silverfish, because with pigs off the hit pig is not
		// paired.
		assertEquals(1, world.getEntitiesByClass(Silverfish.class).size());
	}

	@Test public void hitDisguisesNearMobsOfItsKindOnce() {
		assertFalse(steve.getHandle().netServerHandler.shown.containsKey(ridden.getEntityId()));
		// From the hit chicken at x 2, near is 11 blocks off and far is 12.5 (from Steve, 13 and
		// 14.5), so the pairing range lies between them.
		CraftEntity near = spawn(CHICKEN, 13), far = spawn(CHICKEN, 14.5), cow = spawn(COW, 3);
		chicken.damage(1, steve);
		far.damage(1, cow);
		assertNotNull(silverfishOf(near));
		// The setup pair plus near's; the repeat hit and the cow's hit on far add none.
		assertEquals(2, world.getEntitiesByClass(Silverfish.class).size());
	}

	@Test public void tickPutsTheMobOnItsSilverfish() {
		ridden.teleport(new Location(5, 64, 5));
		ridden.setVelocity(new Vector(1, 0, 0));
		server.getScheduler().tick();
		assertEquals(ridden.getLocation(), chicken.getLocation());
		assertEquals(ridden.getVelocity(), chicken.getVelocity());
	}

	@Test public void deathRemovesTheSilverfishAndDropsThePair() {
		((CraftEntity) ridden).damage(10, steve);
		chicken.damage(1, steve);
		Entity again = silverfishOf(chicken);
		chicken.damage(10, steve);
		assertNull(world.getEntity(again.getEntityId()));
	}

	@Test public void playerSlainBySilverfishNamesTheMob() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		steve.damage(10, ridden);
		System.setOut(out);
		assertEquals("Steve was slain by a Chicken", printed.toString().trim());
		assertTrue(world.getEntitiesByClass(Entity.class).isEmpty());
	}

	@Test public void disguiseHandlerRules() {
		DisguiseHandler h = new DisguiseHandler();
		Entity m2 = spawn(CHICKEN, 0), m3 = spawn(CHICKEN, 0), s2 = spawn(SILVERFISH, 0), s3 = spawn(SILVERFISH, 0);
		h.addMap(chicken, ridden);
		h.addMap(m2, s2);
		// mapMatches gives 1 when only the mob is mapped, 2 when only the silverfish is, and 3
		// when both are, even to other partners.
		assertEquals(1, h.mapMatches(chicken, s3));
		assertEquals(2, h.mapMatches(m3, ridden));
		assertEquals(3, h.mapMatches(chicken, s2));
		h.addMap(chicken, s3);
		h.addMap(m3, s2);
		// The size is still 2 and the removals below empty the map, so both conflicting adds were
		// refused rather than replacing a pair.
		assertEquals(2, h.getMap().size());
		h.removeMapForEntity(ridden);
		h.removeMapForEntity(m2);
		assertTrue(h.getMap().isEmpty());
	}
}
