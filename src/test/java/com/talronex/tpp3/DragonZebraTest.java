/*
 * Tests Dragon coal and fire breath and the zebra's abilities: a poisoning hoof, landing on its
 * feet for energy, eating mushrooms and refilling energy over time.
 */
package com.talronex.tpp3;

import static org.junit.jupiter.api.Assertions.*;

import com.talronex.tpp3.players.Dragon;
import com.talronex.tpp3.players.Zebra;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class DragonZebraTest extends ServerTest {

	/**
	 * Cows are spawned at the players' height, so that only x and z decide where they stand.
	 */
	Entity cow(double x, double z) {
		return world.spawnEntity(new Location(world, x, 64, z), EntityType.COW);
	}

	@Test
	void dragonEatsCoalAndBreathesFire() {
		CraftPlayer d = pony("Drake", "dragon");
		// A right-click with coal eats it, which leaves the hand empty.
		click(d, Action.RIGHT_CLICK_AIR, Material.COAL);
		assertEquals(Material.AIR, d.getItemInHand().getType());
		click(d, Action.RIGHT_CLICK_AIR, Material.COAL_ORE);
		// The sidebar shows 40 after one coal and one coal ore.
		assertEquals(40, sidebar(d));
		((Dragon) ponyOf(d)).setCoal(100);
		Entity cow = cow(0.5, 3.5);
		click(d, Action.RIGHT_CLICK_AIR, Material.STICK);
		// Breathing fire at the cow ahead sets it burning for 80 ticks and takes 100 - 25 = 75
		// coal.
		assertEquals(80, cow.getFireTicks());
		assertEquals(25, sidebar(d));
	}

	@Test
	void fireNeedsCoalAndATargetInFront() {
		CraftPlayer d = pony("Drake", "dragon");
		((Dragon) ponyOf(d)).setCoal(50);
		Entity ahead = cow(0.5, 3.5), behind = cow(0.5, -2), far = cow(0.5, 6.5), aside = cow(3.5, 2);
		click(d, Action.RIGHT_CLICK_AIR, Material.STICK);
		// With only 50 coal the breath fails, nothing burns and the coal is not touched.
		assertTrue(lastMessage(d).startsWith("Not enough Coal in Stomach! (50/"), lastMessage(d));
		assertEquals(0, ahead.getFireTicks());
		assertEquals(50, sidebar(d));
		ahead.remove();
		((Dragon) ponyOf(d)).setCoal(200);
		// With the cow ahead gone and coal enough, the cows behind, too far and to the side are
		// all missed.
		click(d, Action.RIGHT_CLICK_AIR, Material.STICK);
		assertEquals("No target!", lastMessage(d));
		for (Entity e : new Entity[] { behind, far, aside }) {
			assertEquals(0, e.getFireTicks());
		}
	}

	@Test
	void zebraHoofSometimesPoisonsAndOthersNever() {
		CraftPlayer z = pony("Zoe", "zebra"), p = pony("Pat", "pegasus");
		LivingEntity a = (LivingEntity) cow(0.5, 2), b = (LivingEntity) cow(0.5, 3);
		// Poison from the hoof comes by chance, so the test hits up to 500 times until it takes.
		for (int i = 0; i < 500 && !a.hasPotionEffect(PotionEffectType.POISON); i++) {
			fire(new EntityDamageByEntityEvent(z, a, DamageCause.ENTITY_ATTACK, 1));
		}
		assertTrue(a.hasPotionEffect(PotionEffectType.POISON));
		// A pegasus hit never poisons, even in 500 tries.
		for (int i = 0; i < 500; i++) {
			fire(new EntityDamageByEntityEvent(p, b, DamageCause.ENTITY_ATTACK, 1));
		}
		assertFalse(b.hasPotionEffect(PotionEffectType.POISON));
	}

	@Test
	void zebraLandsOnItsFeetForTwentyEnergy() {
		CraftPlayer z = pony("Zoe", "zebra");
		// A cancelled fall costs 20 energy, so 100 becomes 80.
		assertTrue(fire(new EntityDamageEvent(z, DamageCause.FALL, 5)).isCancelled());
		assertEquals(80, sidebar(z));
		// Fire damage is not affected.
		assertFalse(fire(new EntityDamageEvent(z, DamageCause.FIRE, 5)).isCancelled());
		((Zebra) ponyOf(z)).setEnergy(20);
		// 20 is not above 20, so this fall goes through and the energy stays at 20.
		assertFalse(fire(new EntityDamageEvent(z, DamageCause.FALL, 5)).isCancelled());
		assertEquals(20, sidebar(z));
	}

	@Test
	void zebraEatsAMushroomForTwentyEnergy() {
		CraftPlayer z = pony("Zoe", "zebra");
		((Zebra) ponyOf(z)).setEnergy(50);
		z.setItemInHand(new ItemStack(Material.RED_MUSHROOM, 3));
		// 3 mushrooms become 2, and energy goes from 50 to 70.
		fire(new PlayerInteractEvent(z, Action.RIGHT_CLICK_AIR, null));
		assertEquals(70, sidebar(z));
		assertEquals(2, z.getItemInHand().getAmount());
	}

	@Test
	void zebraRefillsEnergyStanding() {
		CraftPlayer z = pony("Zoe", "zebra");
		((Zebra) ponyOf(z)).setEnergy(30);
		server.tick(40);
		// Standing for 40 ticks brings energy from 30 to 50.
		assertEquals(50, sidebar(z));
	}
}
