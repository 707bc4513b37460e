/*
 * Tests the plug-in end to end: each test builds a Server, which loads the plug-in from
 * plugin.yml, feeds it console lines, then reads the world's blocks, entities, drops, particles
 * and scheduled tasks. Blocks, items and entities are compared through their toString forms, so
 * any change to those formats changes the expected strings here. assertCommandBuildsFloorAndMob
 * carries both command tests. The other tests cover the burning aura, how it ends on death or
 * chunk unload, the death drops and the console's usage reply. Everything the server prints is
 * captured in out.
 */
package es.syvovel.plugin4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.Test;

/**
 * Loads the plug-in as the stand-in server does and drives it with console lines.
 */
class PluginIlluminatiTest {

	/**
	 * Starts with a space because it is always appended after an item name, giving the "TYPE
	 * xAMOUNT data D {enchants}" form of an item.
	 */
	static final String PROTECTION = " x1 data 0 {PROTECTION_ENVIRONMENTAL=4, THORNS=3}";
	/**
	 * The head's text up to its texture value; assertHead decodes everything after this prefix as
	 * Base64.
	 */
	static final String HEAD = "SKULL_ITEM x1 data 3 {PROTECTION_ENVIRONMENTAL=4, THORNS=3} textures ";
	static final String SWORD = "DIAMOND_SWORD x1 data 0 {DAMAGE_ALL=5, FIRE_ASPECT=2}";
	static final String BOW = "BOW x1 data 0 {ARROW_DAMAGE=5, ARROW_FIRE=1}";
	static final String EQUIPMENT = "chestplate=DIAMOND_CHESTPLATE" + PROTECTION + ", leggings=DIAMOND_LEGGINGS"
			+ PROTECTION + ", boots=DIAMOND_BOOTS" + PROTECTION + ", hand=";
	/**
	 * The JSON that the head factory should encode into the textures property.
	 */
	static final String SKIN = "{\"textures\":{\"SKIN\":{\"url\":\"http://textures.minecraft.net/texture/"
			+ "d7e6fe2594c9914497329b1133557aff0438e445399e39a71687fbd64b72655\"}}}";
	/** The floor from x -4 to 4 (columns) and z 0 to 5 (rows) around the centre, one y below the feet. */
	static final String[] FLOOR = { ".EEEEEEE.", "EabaGabaE", ".EaGcGaE.", "..EbGbE..", "...EaE...", "....E...." };

	/**
	 * Shared with start, which hands it to the server, so the console test can read what the
	 * server printed.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * The Server constructor already enables the plug-in, so the lines run against a live plug-in
	 * in the given order.
	 */
	Server start(String... lines) throws Exception {
		Server server = new Server(new PrintStream(out, true, "UTF-8"));
		for(String line : lines)
			server.run(line);
		return server;
	}

	/** Checks the floor of a player who stood in block 10 64 -4, and that nothing else was built. */
	static void assertFloor(Server server) {
		// Indexed by the floor character's place in ".EabGc". For example, FLOOR[1].charAt(4) is
		// 'G', index 4, so block 10 63 -3 must be "GOLD_BLOCK 0".
		String[] kinds = { "AIR 0", "EMERALD_BLOCK 0", "WOOL 5", "WOOL 13", "GOLD_BLOCK 0", "STAINED_CLAY 13" };
		for(int z = 0; z < FLOOR.length; z++)
			for(int x = 0; x < 9; x++)
				assertEquals(kinds[".EabGc".indexOf(FLOOR[z].charAt(x))], server.world.getBlockAt(x + 6, 63, z - 4).toString(),
						"block at x " + (x - 4) + ", z " + z);
		// The FLOOR rows hold 7+9+7+5+3+1 = 32 letters. Air is filtered out because getBlockAt
		// adds an AIR entry for every cell it reads, including the ones read just above.
		assertEquals(32, server.world.blocks.values().stream().filter(b -> !b.toString().startsWith("AIR")).count());
	}

	/** Checks a head from the head factory, with its enchantments, and that its texture points at the skin. */
	static void assertHead(Object head) {
		// SkullMeta prints " textures " and the Base64 value after the enchantments, so the suffix
		// is the encoded JSON alone.
		String text = head.toString();
		assertEquals(HEAD, text.substring(0, HEAD.length()));
		assertEquals(SKIN, new String(Base64.getDecoder().decode(text.substring(HEAD.length())), StandardCharsets.UTF_8));
	}

	/** Runs the command as a player standing in block 10 64 -4 and checks the floor and the mob. */
	void assertCommandBuildsFloorAndMob(String command, String type, String hand) throws Exception {
		// Floor of 10.7 and -3.2 puts Steve in block 10 64 -4. As the first entity he is id 1, so
		// the mob is the second entry, with id 2.
		Server server = start("player Steve 10.7 64 -3.2", "as Steve " + command);
		assertFloor(server);
		Entity mob = server.world.entities.get(1);
		// Takes the helmet out of the map so the expected string below lists only the other slots,
		// in their insertion order.
		assertHead(mob.getEquipment().items.remove("helmet"));
		// Expects the mob at 10.5 64.0 -0.5, the middle of block 10 -1, three blocks ahead of
		// Steve, with its red name hidden.
		assertEquals("2 " + type + " name \u00A7c&Illuminati& hidden at 10.5 64.0 -0.5 fire 0 alive effects "
				+ "[INCREASE_DAMAGE 2147483647 1, DAMAGE_RESISTANCE 2147483647 1] {" + EQUIPMENT + hand + "}",
				mob.toString());
	}

	@Test
	void illuminatiBuildsTheFloorAndSpawnsTheArmouredZombie() throws Exception {
		assertCommandBuildsFloorAndMob("illuminati", "ZOMBIE", SWORD);
	}

	@Test
	void illuminati2BuildsTheFloorAndSpawnsTheSkeletonWithTheBow() throws Exception {
		assertCommandBuildsFloorAndMob("illuminati2", "SKELETON", BOW);
	}

	@Test
	void theMobBurnsOnlyNearbyPlayersEachTickAndStopsOnceDead() throws Exception {
		// Steve is entity 1, Alex 2 and the mob 3. The particle count is the sum over both ticks.
		Server server = start("player Steve 10.7 64 -3.2", "player Alex 14.5 64 -0.5", "as Steve illuminati", "tick 2");
		assertEquals(16, (int) server.world.particles.get(Particle.LAVA));
		assertEquals(20, server.players.get("Steve").fireTicks);
		// Alex stands in the mob's chunk, but 4 blocks away.
		assertEquals(0, server.players.get("Alex").fireTicks);
		// Kills the mob, entity 3.
		server.run("kill 3");
		server.run("tick 2");
		// Still 16 after two more ticks, so no particles came once the mob was dead.
		assertEquals(16, (int) server.world.particles.get(Particle.LAVA));
		assertTrue(server.tasks.isEmpty());
	}

	@Test
	void theAuraOfEitherMobStopsOnceItsChunkUnloads() throws Exception {
		// The two mobs are entities 2 and 3, and both are unloaded before the first tick.
		Server server = start("player Steve 10.7 64 -3.2", "as Steve illuminati", "as Steve illuminati2", "unload 2",
				"unload 3", "tick 2");
		assertTrue(server.world.particles.isEmpty());
		assertTrue(server.tasks.isEmpty());
	}

	@Test
	void theNamedMobDropsOnlyTheLootAndAnOrdinaryZombieItsOwnDrop() throws Exception {
		// The named zombie (2) dies before the plain one (3), so its drops come first in the
		// insertion-ordered drops map.
		Server server = start("player Steve 10.7 64 -3.2", "as Steve illuminati", "spawn ZOMBIE 0 64 0", "kill 2", "kill 3");
		List<String> drops = new ArrayList<>();
		server.world.drops.keySet().forEach(item -> drops.add(item.toString()));
		// The head is the first drop and is checked by decoding, not by plain text.
		assertHead(drops.remove(0));
		// The named mob's list holds none of the ROTTEN_FLESH the server adds for every zombie;
		// only the last entry, from zombie 3, has it.
		assertEquals(Arrays.asList(SWORD, "DIAMOND_CHESTPLATE" + PROTECTION, "DIAMOND_LEGGINGS" + PROTECTION,
				"DIAMOND_BOOTS" + PROTECTION, BOW, "DIAMOND x64 data 0 {}", "GOLDEN_APPLE x32 data 1 {}",
				"ROTTEN_FLESH x1 data 0 {}"), drops);
	}

	@Test
	void theConsoleGetsTheUsageAndNothingIsBuilt() throws Exception {
		// A console sender makes onCommand return false, so the server prints the usage line from
		// plugin.yml.
		Server server = start("as console illuminati");
		assertEquals("/illuminati (players only)", out.toString("UTF-8").trim());
		assertTrue(server.world.blocks.isEmpty());
		assertTrue(server.world.entities.isEmpty());
	}
}
