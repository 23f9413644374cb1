/*
 * Drives the flying classes through the test server of ServerTest: events and ticks go to the
 * plug-in, and the results are read back from player state, the pony registry and the scoreboard
 * sidebar. It covers the energy burst on left-click with the class food, griffon claw damage, who
 * may fly, energy refill only on the ground, and hunger while flying. energy() reads the
 * FlyingPony's own counter, which for an Alicorn is not what the sidebar shows.
 */
package com.talronex.tpp3;

import static org.junit.jupiter.api.Assertions.*;

import com.talronex.tpp3.players.EarthPony;
import com.talronex.tpp3.players.FlyingPony;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class FlightTest extends ServerTest {

	/**
	 * Casts to FlyingPony, so it only works for flying classes; any other class would throw
	 * ClassCastException.
	 */
	int energy(CraftPlayer p) {
		return ((FlyingPony) ponyOf(p)).getEnergy();
	}

	@Test
	void burstSpendsEnergyAndOneItemAlongTheView() {
		CraftPlayer p = pony("Pat", "pegasus");
		// Yaw 90 and pitch 0 face -x, so a burst of 3 should give velocity (-3, 0, 0). cos 90° is
		// only near zero in floating point, hence the 1e-9 tolerance on the next checks.
		p.teleport(new Location(world, 0.5, 64, 0.5, 90, 0));
		p.setFlying(true);
		p.setItemInHand(new ItemStack(Material.WHEAT, 2));
		fire(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR, null));
		assertEquals(-3, p.getVelocity().getX(), 1e-9);
		assertEquals(0, p.getVelocity().getZ(), 1e-9);
		// A Pegasus's sidebar shows energy: 100 less the burst cost of 33 is 67, and one of the
		// two wheat is used up.
		assertEquals(67, sidebar(p));
		assertEquals(1, p.getItemInHand().getAmount());
		assertEquals("You soar forward at a high speed!", lastMessage(p));

		((FlyingPony) ponyOf(p)).setEnergy(33);
		// Velocity is zeroed so the exact check below shows that the refused burst pushed nothing.
		p.setVelocity(new org.bukkit.util.Vector(0, 0, 0));
		fire(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR, null));
		// Holding 33, exactly the cost, is not enough: the burst is refused, and energy and wheat
		// are unchanged.
		assertEquals("You don't have the energy for that! (33/100)", lastMessage(p));
		assertEquals(0, p.getVelocity().getX());
		assertEquals(33, energy(p));
		assertEquals(1, p.getItemInHand().getAmount());
	}

	@Test
	void burstNeedsFlightAndTheClassFood() {
		CraftPlayer g = pony("Gil", "griffon"), a = pony("Ali", "alicorn"), p = pony("Pat", "pegasus");
		g.setFlying(true);
		a.setFlying(true);
		// click() puts a single item in hand. A Griffon's wheat is ignored, while raw fish works
		// and, being the last item, leaves AIR.
		click(g, Action.LEFT_CLICK_AIR, Material.WHEAT);
		assertEquals(100, energy(g));
		click(g, Action.LEFT_CLICK_AIR, Material.RAW_FISH);
		assertEquals(67, energy(g));
		assertEquals(Material.AIR, g.getItemInHand().getType());
		// An Alicorn takes wheat, and its energy drops to 67 while its sidebar still shows 100
		// mana.
		click(a, Action.LEFT_CLICK_AIR, Material.WHEAT);
		assertEquals(67, energy(a));
		assertEquals(100, sidebar(a), "an Alicorn's sidebar is MANA, not energy");
		// A right-click does nothing, and the Pegasus is not flying, so neither of these fires a
		// burst.
		click(a, Action.RIGHT_CLICK_AIR, Material.WHEAT);
		click(p, Action.LEFT_CLICK_AIR, Material.WHEAT);
		assertEquals(67, energy(a));
		assertEquals(100, energy(p), "grounded");
	}

	@Test
	void griffonClawsDealHalfAgainAsMuch() {
		CraftPlayer g = pony("Gil", "griffon"), p = pony("Pat", "pegasus");
		Entity cow = world.spawnEntity(new Location(world, 0.5, 64, 2), EntityType.COW);
		// The Griffon's 4 damage becomes 4 × 1.5 = 6; a Pegasus keeps 4.
		assertEquals(6, fire(new EntityDamageByEntityEvent(g, cow, DamageCause.ENTITY_ATTACK, 4)).getDamage());
		assertEquals(4, fire(new EntityDamageByEntityEvent(p, cow, DamageCause.ENTITY_ATTACK, 4)).getDamage());
		CraftPlayer e = pony("Eve", "earth");
		fire(new EntityDamageByEntityEvent(g, e, DamageCause.ENTITY_ATTACK, 4));
		// Against an Earth pony, the raised damage shows in the EarthPony's own HP.
		assertEquals(94.0, ((EarthPony) ponyOf(e)).getHP(), "the claws reach an Earth pony's HP");
	}

	@Test
	void fliersMayFlyAndRefillEnergyOnlyOnTheGround() {
		for (String c : new String[] { "pegasus", "griffon", "dragon", "changeling", "alicorn" }) {
			CraftPlayer p = pony(c, c);
			assertTrue(p.getAllowFlight(), c);
			((FlyingPony) ponyOf(p)).setEnergy(30);
			server.tick(40);
			assertEquals(50, energy(p), c);
			p.setFlying(true);
			server.tick(20);
			assertEquals(50, energy(p), c);
		}
	}

	@Test
	void griffonDragonAndChangelingGetHungryOnlyWhileFlyingAndOnceOver() {
		String[] classes = { "pegasus", "alicorn", "griffon", "dragon", "changeling" };
		CraftPlayer[] ps = new CraftPlayer[5];
		for (int i = 0; i < 5; i++) {
			ps[i] = pony(classes[i], classes[i]);
		}
		// Food of the Griffon, Dragon and Changeling after each round, indexed by round. 180
		// flying ticks cost 3 (20 to 17), grounded round 1 costs nothing, then 14 and 11. Pegasus
		// and Alicorn stay at 20.
		int[] hungry = { 17, 17, 14, 11 };
		for (int round = 0; round < 4; round++) {
			// Round 3 switches everyone to Adventure and lets a tick pass, then checks that flight
			// is still allowed and hunger still applies.
			if (round == 3) {
				for (CraftPlayer p : ps) {
					p.setGameMode(GameMode.ADVENTURE);
				}
				server.tick(1);
			}
			for (CraftPlayer p : ps) {
				assertTrue(p.getAllowFlight(), p.getName());
				// Fly in rounds 0, 2 and 3; stay grounded in round 1.
				p.setFlying(round != 1);
			}
			server.tick(180);
			for (int i = 0; i < 5; i++) {
				assertEquals(i < 2 ? 20 : hungry[round], ps[i].getFoodLevel(), classes[i] + " " + round);
			}
		}
	}

	@Test
	void aTickAfterAGameModeChangeFliersMayFlyAndOthersMayNot() {
		// egg joins with no class, so it keeps the PonyEgg that every join gets.
		CraftPlayer peg = pony("Pat", "pegasus"), earth = pony("Ed", "earth"), egg = server.join("Eve");
		for (CraftPlayer p : new CraftPlayer[] { peg, earth, egg }) {
			// Going through Creative first makes the switch back to Survival the change under
			// test. The plug-in needs one tick after that switch to set flight by class.
			p.setGameMode(GameMode.CREATIVE);
		}
		server.tick(1);
		for (CraftPlayer p : new CraftPlayer[] { peg, earth, egg }) {
			p.setGameMode(GameMode.SURVIVAL);
		}
		server.tick(1);
		assertTrue(peg.getAllowFlight());
		assertFalse(earth.getAllowFlight());
		assertFalse(egg.getAllowFlight());
	}
}
