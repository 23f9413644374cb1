/*
 * Tests changeling disguises. A coal hit on a player teaches that player's name. Left-clicks with
 * coal or leather move through the learned players or the animals, and right-clicks wear the
 * selection. The change and pchange commands wear a mob or a learned player, and damage takes the
 * disguise off. The worn disguise is read back through the DisguiseCraft API.
 */
package com.talronex.tpp3;

import static org.bukkit.event.block.Action.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import pgDev.bukkit.DisguiseCraft.DisguiseCraft;
import pgDev.bukkit.DisguiseCraft.disguise.Disguise;
import pgDev.bukkit.DisguiseCraft.disguise.DisguiseType;

class ChangelingTest extends ServerTest {

	/**
	 * Coal is put in hand before the hit, because the hit teaches the name only with coal.
	 */
	void hit(Player by, Player target) {
		by.setItemInHand(new ItemStack(Material.COAL, 1));
		fire(new EntityDamageByEntityEvent(by, target, DamageCause.ENTITY_ATTACK, 1));
	}

	/**
	 * Null when the player wears no disguise.
	 */
	Disguise worn(Player p) {
		return DisguiseCraft.getAPI().getDisguise(p);
	}

	/**
	 * The data list is compared whole, and for a player disguise it holds the shown name.
	 */
	void assertWorn(Player p, DisguiseType type, String... data) {
		assertNotNull(worn(p), "not disguised");
		assertEquals(type, worn(p).type);
		assertEquals(List.of(data), worn(p).data);
	}

	@Test
	void coalHitLearnsANameThatClicksSelectAndWear() {
		CraftPlayer c = pony("Cid", "changeling");
		hit(c, server.join("Bob"));
		// the first left-click after a learning hit is that hit's swing and cycles nothing
		for (int i = 0; i < 4 && !"Your selected player disguise is now Bob!".equals(lastMessage(c)); i++) {
			click(c, LEFT_CLICK_AIR, Material.COAL);
		}
		click(c, RIGHT_CLICK_AIR, Material.COAL);
		assertEquals("You are now disguised as the player Bob!", lastMessage(c));
		assertWorn(c, DisguiseType.Player, "Bob");

		// Leather moves through animal disguises, and Chicken is selected first.
		click(c, LEFT_CLICK_AIR, Material.LEATHER);
		assertEquals("Your selected animal disguise is now Chicken!", lastMessage(c));
		click(c, RIGHT_CLICK_AIR, Material.LEATHER);
		assertEquals(DisguiseType.Chicken, worn(c).type);
		// Right-clicking again with the mob already worn takes the disguise off.
		click(c, RIGHT_CLICK_AIR, Material.LEATHER);
		assertNull(worn(c), "the worn mob again takes it off");
	}

	@Test
	void changeWearsMobsAndLearnedPlayersOnlyAndDamageTakesItOff() {
		CraftPlayer c = pony("Cid", "changeling");
		CraftPlayer nod = server.join("Nod");
		// Nod has pony.nodisguise, so the hit teaches nothing and changing into Nod is refused.
		nod.addPermission("pony.nodisguise");
		hit(c, nod);
		command(c, "change player Nod");
		assertTrue(c.getMessages().get(0).startsWith("You don't have that disguise!"));
		// dragon is not a valid mob, so after both refusals nothing is worn.
		command(c, "change mob dragon");
		assertTrue(c.getMessages().contains("Invalid mob!"));
		assertNull(worn(c));

		// pchange works the same way as change.
		command(c, "pchange mob cow");
		assertTrue(c.getMessages().contains("You are now disguised as the mob Cow!"));
		assertWorn(c, DisguiseType.Cow);
		// Fall damage takes the disguise off, as any damage does.
		fire(new EntityDamageEvent(c, DamageCause.FALL, 1));
		assertNull(worn(c));
	}

	@Test
	void offAndListNeedNoName() {
		CraftPlayer c = pony("Cid", "changeling");
		command(c, "change mob cow");
		command(c, "change off");
		assertNull(worn(c));
		command(c, "change list");
		assertTrue(c.getMessages().containsAll(List.of("You feel like yourself again.", "List of ANIMAL Disguises:", "Cow")));
	}

	@Test
	void aMobTakingAPlayerDisguiseShowsThatPlayer() {
		CraftPlayer c = pony("Cid", "changeling");
		hit(c, server.join("Bob"));
		// The mob disguise is replaced, and the player disguise that follows shows Bob.
		command(c, "change mob cow");
		command(c, "change player Bob");
		assertWorn(c, DisguiseType.Player, "Bob");
	}

	@Test
	void aFullListTakesANewNameOnTwoHitsEachTime() {
		CraftPlayer c = pony("Cid", "changeling");
		// Dan and Eve are each hit twice, since once the list is full a new name is only taken on
		// a second hit.
		for (String name : new String[] { "Ann", "Bob", "Cat", "Dan", "Dan", "Eve", "Eve" }) {
			// A name that has already joined is looked up, not joined a second time.
			hit(c, server.getPlayerExact(name) == null ? server.join(name) : server.getPlayerExact(name));
		}
		command(c, "change player Eve");
		assertWorn(c, DisguiseType.Player, "Eve");
	}
}
