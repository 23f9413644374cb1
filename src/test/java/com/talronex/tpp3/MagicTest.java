/*
 * Exercises the magic classes: spells chosen with a stick and cast by right-click or /spell, mana
 * costs and minimums read from the sidebar, mana refill, and the repeating heal and ice-walk loops
 * and how they stop. at() builds points in the test world. move() teleports a player and fires the
 * PlayerMoveEvent the ice walk reacts to, with the old position as its start. type() reads the
 * layer at y 63, one below feet at y 64.
 */
package com.talronex.tpp3;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.jupiter.api.Assertions.*;

import com.talronex.tpp3.players.Alicorn;
import com.talronex.tpp3.players.Unicorn;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R2.CraftServer;
import org.bukkit.craftbukkit.v1_7_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class MagicTest extends ServerTest {

	Location at(double x, double y, double z) {
		return new Location(world, x, y, z);
	}

	void move(CraftPlayer p, Location to) {
		Location from = p.getLocation();
		p.teleport(to);
		// 'from' is read before the teleport, so the event carries the real start point.
		fire(new PlayerMoveEvent(p, from, to));
	}

	Material type(int x, int z) {
		return world.getBlockAt(x, 63, z).getType();
	}

	@Test
	void stickCyclesSpellsAndBlinkLandsOnTheFacedBlockOrTellsAMiss() {
		CraftPlayer a = pony("Ann", "unicorn");
		// A wall four blocks high at z 10, y 64 to 67, in front of the caster, who faces +z at yaw
		// 0.
		for (int y = 64; y < 68; y++) {
			block(0, y, 10, STONE);
		}
		// The first of the six left-clicks selects fire, and the sixth selects blink.
		for (int i = 0; i < 6; i++) {
			click(a, LEFT_CLICK_AIR, STICK);
		}
		assertEquals("Your selected spell is now fire!", a.getMessages().get(0));
		assertEquals("Your selected spell is now blink!", lastMessage(a));
		click(a, RIGHT_CLICK_AIR, STICK);
		// Blink lands on top of the wall at y 68, centred on the block, and costs 40 (100 to 60).
		assertEquals(at(0.5, 68, 10.5).toString(), a.getLocation().toString(), "above the wall, feet and head in air");
		assertEquals(60, sidebar(a));
		// With nothing faced now, blink misses, yet still takes 40 (60 to 20).
		click(a, RIGHT_CLICK_AIR, STICK);
		assertEquals("Bad target or out of range.", lastMessage(a));
		assertEquals(20, sidebar(a));
	}

	@Test
	void fireAndThrowReachThePlayerInView() {
		CraftPlayer a = pony("Ann", "unicorn"), b = server.join("Bob");
		b.teleport(at(0.5, 64, 5.5));
		command(a, "spell fire");
		// Bob stands 5 blocks ahead in view. Fire sets 40 fire ticks for 15 mana (100 to 85).
		// Throw, cast through the pspell alias, pushes him by (0, 1, 2) for 80 (85 to 5).
		assertEquals(40, b.getFireTicks());
		assertEquals(85, sidebar(a));
		command(a, "pspell throw");
		Vector v = b.getVelocity();
		assertArrayEquals(new double[] { 0, 1, 2 }, new double[] { v.getX(), v.getY(), v.getZ() }, 1e-9);
		assertEquals(5, sidebar(a));
	}

	@Test
	void healingAddsOneEvery20TicksWhileTheTargetIsNear() {
		CraftPlayer a = pony("Ann", "unicorn"), b = server.join("Bob");
		b.teleport(at(0.5, 64, 2.5));
		b.setHealth(15);
		a.setHealth(18);
		command(a, "spell healother");
		command(a, "spell healself");
		// Both heal loops start together for 20 mana in all. Each heals 1 on the 20th tick and not
		// before.
		assertTrue(a.getMessages().containsAll(List.of("You are now healing Bob.", "You are now healing yourself.")));
		assertEquals(80, sidebar(a));
		server.tick(19);
		assertEquals(15, b.getHealth());
		server.tick(1);
		assertEquals(16, b.getHealth());
		assertEquals(19, a.getHealth());
		// At 4 blocks Bob is out of range: the next round heals nothing, and the loop stops with a
		// message.
		b.teleport(at(0.5, 64, 4.5));
		server.tick(20);
		assertEquals(16, b.getHealth());
		assertTrue(a.getMessages().contains("The player is too far away to heal! You have stopped healing Bob."));
	}

	@Test
	void aSpellBelowItsThresholdDoesNothingUnlessTheCostIsBypassed() {
		CraftPlayer a = pony("Ann", "unicorn"), b = server.join("Bob");
		Unicorn u = (Unicorn) ponyOf(a);
		b.teleport(at(0.5, 64, 2.5));
		b.setHealth(10);
		// The stone at z 10 gives blink a target, so only the mana check can stop it.
		block(0, 65, 10, STONE);
		// Each spell gets a mana value it refuses silently, without spending. Blink at 39 and fire
		// at 14 are under their costs of 40 and 15, and throw at 80 is refused even though it
		// costs 80.
		for (String s : new String[] { "blink 39", "fire 14", "throw 80", "icewalk 40", "healself 40", "healother 40" }) {
			int mana = Integer.parseInt(s.split(" ")[1]);
			u.setMana(mana);
			command(a, "spell " + s.split(" ")[0]);
			assertEquals(mana, sidebar(a), s);
		}
		assertEquals(List.of(), a.getMessages());
		assertEquals(0.5, a.getLocation().getZ());
		assertEquals(0, b.getFireTicks());
		assertEquals(0, b.getVelocity().length());
		// With pony.bypasscost, blink works at 0 mana, and mana stays at 0.
		a.addPermission("pony.bypasscost");
		u.setMana(0);
		command(a, "spell blink");
		assertEquals(10.5, a.getLocation().getZ());
		assertEquals(0, sidebar(a));
	}

	@Test
	void onlyMagicUsersCastAndOnlyTheirOwnSpells() {
		CraftPlayer e = pony("Ed", "earth"), a = pony("Ann", "unicorn"), al = pony("Al", "alicorn");
		command(e, "spell blink");
		assertEquals("You are not a magic user!", lastMessage(e));
		command(a, "spell list");
		// A Unicorn's spells are listed one per message after a heading, in this order.
		assertEquals(List.of("Spells:", "blink", "fire", "healother", "healself", "icewalk", "throw"), a.getMessages());
		command(al, "spell healself");
		// An Alicorn is a magic user, but healself is not among its spells.
		assertEquals("You cannot use that spell! Say '/spell list' to list your spells.", lastMessage(al));
	}

	@Test
	void manaRefillsThreeEveryTenTicksUpTo100() {
		CraftPlayer a = pony("Ann", "unicorn");
		((Unicorn) ponyOf(a)).setMana(20);
		// Mana refills in steps of 3 every 10 ticks: none after 9 ticks, two by tick 20 (20 to
		// 26). From 99 it is capped at 100 rather than reaching 102.
		server.tick(9);
		assertEquals(20, sidebar(a));
		server.tick(11);
		assertEquals(26, sidebar(a));
		((Unicorn) ponyOf(a)).setMana(99);
		server.tick(10);
		assertEquals(100, sidebar(a));
	}

	@Test
	void manaAndIceWalkLoopsEndQuietlyWhenTheCasterQuits() {
		List<LogRecord> logged = new ArrayList<LogRecord>();
		CraftPlayer a = pony("Ann", "unicorn");
		pony("Al", "alicorn");
		command(a, "spell icewalk");
		// List.add returns true, so the filter collects every record without blocking it. Any
		// error from loops still running for players who have quit would land in the list.
		CraftServer.LOG.setFilter(logged::add);
		server.quit("Ann");
		server.quit("Al");
		server.tick(20);
		CraftServer.LOG.setFilter(null);
		assertEquals(List.of(), logged);
	}

	@Test
	void alicornManaRefillsAgainAfterAFlight() {
		CraftPlayer a = pony("Al", "alicorn");
		a.setFlying(true);
		// After flying for 10 ticks and landing, mana refills again: 50 to 56 in 20 ticks.
		server.tick(10);
		a.setFlying(false);
		((Alicorn) ponyOf(a)).setMana(50);
		server.tick(20);
		assertEquals(56, sidebar(a));
	}

	@Test
	void iceWalkFreezesStillWaterAroundThawsItBehindAndLeavesWaterWhenStopped() {
		CraftPlayer a = pony("Ann", "unicorn");
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 12; z++) {
				block(x, 63, z, STATIONARY_WATER);
			}
		}
		// One flowing block among the still water. Starting the ice walk costs 10 (100 to 90).
		block(-1, 63, 0, WATER);
		command(a, "spell icewalk");
		assertEquals("You are now ice walking.", lastMessage(a));
		assertEquals(90, sidebar(a));
		move(a, at(0.5, 64, 0.5));
		// Near (0, 0), still water freezes out to (2, 1) but not (2, 2), while flowing water stays
		// as it is.
		assertEquals(List.of(ICE, ICE, STATIONARY_WATER, WATER), List.of(type(0, 0), type(2, 1), type(2, 2), type(-1, 0)));
		// Ten blocks on, the ice left behind thaws to still water, and new ice forms under the
		// caster.
		move(a, at(0.5, 64, 10.5));
		assertEquals(List.of(STATIONARY_WATER, ICE), List.of(type(0, 0), type(0, 10)));
		// A move into another world thaws the ice left in the first one.
		move(a, new Location(new CraftWorld("world_nether"), 0.5, 64, 10.5));
		assertEquals(STATIONARY_WATER, type(0, 10), "ice left in another world thaws");
		move(a, at(0.5, 64, 10.5));
		// Stopping turns the ice underfoot into flowing WATER, and later moves freeze nothing.
		command(a, "spell icewalk");
		assertEquals("You are no longer ice walking.", lastMessage(a));
		assertEquals(WATER, type(0, 10));
		move(a, at(0.5, 64, 0.5));
		assertEquals(STATIONARY_WATER, type(0, 0));
	}

	@Test
	void iceWalkCostsThreeEveryTenTicksAndStopsWhenManaRunsLow() {
		CraftPlayer a = pony("Ann", "unicorn");
		block(0, 63, 0, STATIONARY_WATER);
		command(a, "spell icewalk");
		move(a, a.getLocation());
		// Every 10 ticks the walk costs 3, just what the refill gives back, so mana stays at 90.
		server.tick(10);
		assertEquals(90, sidebar(a), "the cost eats the refill");
		((Unicorn) ponyOf(a)).setMana(30);
		server.tick(10);
		assertEquals("Not enough mana! Stopping your ice walk.", lastMessage(a));
		assertEquals(WATER, type(0, 0));
	}
}
