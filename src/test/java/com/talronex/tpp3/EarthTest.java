/*
 * Tests the Earth class. Its own HP runs from 0 to 100 and shows on health at one fifth. Sprinting
 * gives speed, and a mighty swing splashes half of a hit onto neighbours. Earth arrows stun
 * fliers. The pony's sheep follows, keeps its dye, wool and chest across a rejoin, and comes back
 * after a cooldown. pnamesheep renames it.
 */
package com.talronex.tpp3;

import static org.junit.jupiter.api.Assertions.*;

import com.talronex.tpp3.earth.ViciousSheep;
import com.talronex.tpp3.players.EarthPony;
import com.talronex.tpp3.players.FlyingPony;

import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Sheep;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.SheepRegrowWoolEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class EarthTest extends ServerTest {

	Location at(double x, double z) {
		return new Location(world, x, 64, z);
	}

	EarthPony earth(CraftPlayer p) {
		return (EarthPony) ponyOf(p);
	}

	Sheep sheep(CraftPlayer p) {
		return ViciousSheep.mahSheep.get(p.getUniqueId());
	}

	/**
	 * The arrow is shot by the given player from where that player stands.
	 */
	CraftArrow arrow(CraftPlayer shooter) {
		return new CraftArrow(world, shooter.getLocation(), shooter);
	}

	EntityDamageByEntityEvent hit(Entity by, Entity victim, double damage) {
		// An arrow hit carries PROJECTILE as its cause, and any other hit ENTITY_ATTACK.
		return fire(new EntityDamageByEntityEvent(by, victim, by instanceof CraftArrow ? DamageCause.PROJECTILE : DamageCause.ENTITY_ATTACK, damage));
	}

	/**
	 * The item is put in hand first, since the listener reads what the player holds.
	 */
	PlayerInteractEntityEvent rightClick(CraftPlayer p, Entity clicked, ItemStack inHand) {
		p.setItemInHand(inHand);
		return fire(new PlayerInteractEntityEvent(p, clicked));
	}

	@Test
	void earthHpTakesDamageOnceHealsByFiveAndRespawnsAtFifty() {
		CraftPlayer alice = pony("Alice", "earth");
		CraftPlayer bob = pony("Bob", "unicorn");
		// The damage event is set to 0 and HP falls instead, so 100 - 10 = 90 HP, which is 90 / 5
		// = 18 health.
		assertEquals(0, fire(new EntityDamageEvent(alice, DamageCause.FALL, 10)).getDamage());
		assertEquals(90.0, earth(alice).getHP());
		assertEquals(18.0, alice.getHealth());
		// An arrow for 20 takes 90 to 70.
		assertEquals(0, hit(arrow(bob), alice, 20).getDamage());
		assertEquals(70.0, earth(alice).getHP(), "an arrow hit is taken once");
		// Regaining is cancelled, and HP rises by 5 whatever the amount, so 70 becomes 75 and
		// health 15.
		assertTrue(fire(new EntityRegainHealthEvent(alice, 1)).isCancelled());
		assertEquals(75.0, earth(alice).getHP());
		assertEquals(15.0, alice.getHealth());
		// Respawning sets HP to 50, which is 10 health.
		fire(new PlayerRespawnEvent(alice, alice.getLocation(), false));
		assertEquals(50.0, earth(alice).getHP());
		assertEquals(10.0, alice.getHealth());
	}

	@Test
	void earthHpStaysWithinItsRangeAndCreativeIsLeftAlone() {
		CraftPlayer alice = pony("Alice", "earth");
		// HP is held at 100, and 100 shows as health 20.
		fire(new EntityRegainHealthEvent(alice, 4));
		assertEquals(100.0, earth(alice).getHP());
		assertEquals(20.0, alice.getHealth());
		// A 500 hit stops HP at 0 rather than going below.
		fire(new EntityDamageEvent(alice, DamageCause.FIRE, 500));
		assertEquals(0.0, earth(alice).getHP());
		assertEquals(0.0, alice.getHealth());

		// In creative the damage passes unchanged, regaining is not cancelled and HP stays at 0.
		alice.setGameMode(GameMode.CREATIVE);
		assertEquals(6, fire(new EntityDamageEvent(alice, DamageCause.FIRE, 6)).getDamage());
		assertEquals(6, hit(arrow(alice), alice, 6).getDamage());
		assertFalse(fire(new EntityRegainHealthEvent(alice, 4)).isCancelled());
		assertEquals(0.0, earth(alice).getHP());
	}

	@Test
	void sprintSpeedsEarthAndAlicornOnlyWhileSprinting() {
		for (String cls : new String[] { "earth", "alicorn" }) {
			// The class name is also used as the player's name.
			CraftPlayer p = pony(cls, cls);
			fire(new PlayerToggleSprintEvent(p, true));
			assertTrue(p.hasPotionEffect(PotionEffectType.SPEED), cls);
			// The speed given while sprinting has amplifier 2, and it ends when sprinting stops.
			assertEquals(2, p.getPotionEffect(PotionEffectType.SPEED).getAmplifier());
			fire(new PlayerToggleSprintEvent(p, false));
			assertFalse(p.hasPotionEffect(PotionEffectType.SPEED), cls);
		}
		CraftPlayer pip = pony("Pip", "pegasus");
		fire(new PlayerToggleSprintEvent(pip, true));
		// A pegasus gets no speed from sprinting.
		assertFalse(pip.hasPotionEffect(PotionEffectType.SPEED));
	}

	@Test
	void mightySwingSplashesHalfOntoLivingNeighboursButSparesAllies() {
		CraftPlayer alice = pony("Alice", "earth");
		CraftPlayer carol = pony("Carol", "earth");
		CraftPlayer zoe = pony("Zoe", "zebra");
		CraftPlayer pip = pony("Pip", "pegasus");
		LivingEntity victim = (LivingEntity) world.spawnEntity(at(10, 10), EntityType.COW);
		// The arrow comes before the cows in the world, so a cast of it would end the splash.
		new CraftArrow(world, at(10, 10.5), alice);
		// near is 1.5 blocks from the victim and far is 2.5, so the splash reaches the first and
		// misses the second.
		LivingEntity near = (LivingEntity) world.spawnEntity(at(11.5, 10), EntityType.COW);
		LivingEntity far = (LivingEntity) world.spawnEntity(at(12.5, 10), EntityType.COW);
		// stray is 1.5 blocks off along z, and the allies at 9, 11 are about 1.4 blocks away.
		LivingEntity stray = (LivingEntity) world.spawnEntity(at(10, 8.5), EntityType.SHEEP);
		Sheep owned = sheep(alice);
		for (Entity e : new Entity[] { carol, zoe, pip, owned }) {
			e.teleport(at(9, 11));
		}
		hit(alice, victim, 7);
		// Half of 7 is 3.5, so 20 - 3.5 = 16.5. Pegasus Pip is hurt too.
		assertEquals(16.5, near.getHealth());
		assertEquals(16.5, stray.getHealth());
		assertEquals(16.5, pip.getHealth());
		assertEquals(20.0, far.getHealth());
		// Earth pony Carol, zebra Zoe and Alice's own sheep take no splash.
		assertEquals(20.0, carol.getHealth());
		assertEquals(20.0, zoe.getHealth());
		assertEquals(20.0, owned.getHealth());

		// Half of 1 is 0.5, which rises to the least splash of 1, so 16.5 - 1 = 15.5.
		hit(alice, victim, 1);
		assertEquals(15.5, near.getHealth(), "at least 1");
		hit(pip, victim, 8);
		assertEquals(15.5, near.getHealth(), "only an Earth pony's hit splashes");
		hit(alice, carol, 8);
		// Half of 8 is 4, so the victim goes from 20 to 16.
		assertEquals(16.0, victim.getHealth(), "half of a hit on an Earth pony too");
	}

	@Test
	void onlyAnEarthArrowStunsAFlierUntilTheStunEnds() {
		CraftPlayer alice = pony("Alice", "earth");
		CraftPlayer bob = pony("Bob", "unicorn");
		CraftPlayer pip = pony("Pip", "pegasus");
		pip.setFlying(true);
		// An arrow from a unicorn and a melee hit from an Earth pony both leave the pegasus
		// flying.
		hit(arrow(bob), pip, 2);
		hit(alice, pip, 2);
		assertTrue(pip.isFlying());

		// Alice's arrow grounds Pip and takes away flight.
		hit(arrow(alice), pip, 2);
		assertFalse(pip.getAllowFlight());
		assertFalse(pip.isFlying());
		assertTrue(((FlyingPony) ponyOf(pip)).stunned());
		assertEquals("You've been stunned! D:", lastMessage(pip));
		// After 359 ticks Pip is still grounded, and on the 360th flight comes back.
		server.tick(359);
		assertFalse(pip.getAllowFlight(), "stun(3) queues 180 ticks and waits 180 more");
		server.tick(1);
		assertTrue(pip.getAllowFlight());
		assertFalse(((FlyingPony) ponyOf(pip)).stunned());
		assertEquals("You can fly again!", lastMessage(pip));
	}

	@Test
	void namedSheepOfThePonysColourFollowsItsOwnerAndIsSparedByThem() {
		CraftPlayer alice = pony("Alice", "earth");
		CraftPlayer bob = pony("Bob", "unicorn");
		Sheep sheep = sheep(alice);
		// The sheep is named for its owner and has the Earth pony's lime colour.
		assertEquals("Alice's Sheep", sheep.getCustomName());
		assertEquals(DyeColor.LIME, sheep.getColor());
		alice.teleport(at(8, 0.5));
		// After 10 ticks the sheep stands at its owner's x, both at 8 blocks and at 60.
		server.tick(10);
		assertEquals(8, sheep.getLocation().getX());
		alice.teleport(at(60, 0.5));
		server.tick(10);
		assertEquals(60, sheep.getLocation().getX());
		CraftWorld nether = new CraftWorld("world_nether");
		// The sheep follows its owner into another world.
		alice.teleport(new Location(nether, 3, 64, 0.5));
		server.tick(10);
		assertSame(nether, sheep.getWorld(), "another world is beyond 10 blocks");
		alice.teleport(at(60, 0.5));
		server.tick(10);
		assertSame(world, sheep.getWorld(), "and the sheep follows on");

		// The owner's hit on the sheep is cancelled, another player's is not, and fall damage to
		// it is cancelled.
		assertTrue(hit(alice, sheep, 4).isCancelled());
		assertFalse(hit(bob, sheep, 4).isCancelled());
		assertTrue(fire(new EntityDamageEvent(sheep, DamageCause.FALL, 4)).isCancelled());
		// An empty-handed right-click on another entity is cancelled as well.
		assertTrue(rightClick(alice, world.spawnEntity(at(60, 2), EntityType.COW), null).isCancelled());
	}

	@Test
	void dyeShearsAndChestOutliveQuitAndJoin() {
		CraftPlayer alice = pony("Alice", "earth");
		// A right-click with blue dye is not cancelled, and it dyes the sheep.
		assertFalse(rightClick(alice, sheep(alice), new ItemStack(Material.INK_SACK, 1, (short) 4)).isCancelled());
		rightClick(alice, sheep(alice), new ItemStack(Material.SHEARS));
		// Shearing opens no inventory.
		assertNull(alice.getOpenInventory());
		rightClick(alice, sheep(alice), null);
		// An empty hand opens the sheep's chest, which has 27 slots.
		Inventory chest = alice.getOpenInventory().getTopInventory();
		assertEquals(27, chest.getSize());
		chest.setItem(3, new ItemStack(Material.WHEAT, 5));
		chest.setItem(10, new ItemStack(Material.INK_SACK, 1, (short) 4));

		// After quitting and joining again the colour, the shorn wool and the chest items are all
		// still there.
		server.quit("Alice");
		alice = server.join("Alice");
		assertEquals(DyeColor.BLUE, sheep(alice).getColor());
		assertTrue(sheep(alice).isSheared());
		// When the wool grows back, the pony is no longer marked as sheared.
		fire(new SheepRegrowWoolEvent(sheep(alice)));
		assertFalse(earth(alice).getSheared());
		rightClick(alice, sheep(alice), null);
		chest = alice.getOpenInventory().getTopInventory();
		assertEquals(Material.WHEAT, chest.getItem(3).getType());
		assertEquals(5, chest.getItem(3).getAmount());
		assertEquals(Material.INK_SACK, chest.getItem(10).getType());
		// Durability 4 comes back with the dye, not just its material.
		assertEquals(4, chest.getItem(10).getDurability());
	}

	@Test
	void deadSheepComesBackOnceAfterItsCooldown() {
		CraftPlayer alice = pony("Alice", "earth");
		Sheep first = sheep(alice);
		// 20 damage kills the sheep, which removes it from the map and starts a cooldown of 300.
		first.damage(20);
		assertNull(sheep(alice));
		assertEquals(300, earth(alice).getSheepCool());
		// The sheep is still dead after 5900 ticks, and by 6100 a new sheep is back.
		server.tick(5900);
		assertNull(sheep(alice), "it stays dead through its cooldown");
		server.tick(200);
		Sheep back = sheep(alice);
		assertNotNull(back);
		assertNotSame(first, back);
		assertFalse(earth(alice).getSheepDead());
		// 12000 ticks later it is the same sheep, and no new cooldown has begun.
		server.tick(12000);
		assertSame(back, sheep(alice));
		assertEquals(0, earth(alice).getSheepCool(), "no cooldown restarted");
	}

	@Test
	void pnamesheepRenamesTheLiveSheepAndRefusesOthers() {
		CraftPlayer alice = pony("Alice", "earth");
		CraftPlayer bob = pony("Bob", "unicorn");
		// Every word after the command makes up the name, and the name lasts through a rejoin.
		command(alice, "pnamesheep Sir Fluff");
		assertEquals("Sir Fluff", sheep(alice).getCustomName());
		server.quit("Alice");
		alice = server.join("Alice");
		assertEquals("Sir Fluff", sheep(alice).getCustomName());

		// namesheep with no name only shows its usage line.
		command(alice, "namesheep");
		assertEquals("You must have the name of your sheep. IE: /namesheep [Name of sheep]", lastMessage(alice));
		command(bob, "pnamesheep Fluff");
		// Only Earth ponies may name a sheep, and the console is refused because it is not a
		// player.
		assertEquals("Only the Earth class can use this command!", lastMessage(bob));
		command(server.getConsoleSender(), "pnamesheep Fluff");
		assertEquals("This command can only be used by players!", server.getConsoleSender().getMessages().get(server.getConsoleSender().getMessages().size() - 1));
	}
}
