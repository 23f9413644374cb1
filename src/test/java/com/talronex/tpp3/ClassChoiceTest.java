/*
 * Tests choosing a class. A right-click on a sign whose first line is a class's sign text chooses
 * that class, and psetclass and changepclass set it by command. SignProtect guards class signs
 * from breaking, and Formatter adds the chat prefix.
 */
package com.talronex.tpp3;

import static org.junit.jupiter.api.Assertions.*;

import com.talronex.tpp3.earth.ViciousSheep;
import com.talronex.tpp3.players.EarthPony;
import com.talronex.tpp3.players.FlyingPony;
import com.talronex.tpp3.players.Griffon;
import com.talronex.tpp3.players.PonyEgg;
import com.talronex.util.PonySerializer;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.entity.Sheep;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class ClassChoiceTest extends ServerTest {

	/**
	 * Each sign sits at its own x, so the signs in one test are different blocks.
	 */
	Block sign(int x, String firstLine) {
		Block b = block(x, 64, 9, Material.WALL_SIGN);
		((Sign) b.getState()).setLine(0, firstLine);
		return b;
	}

	@Test
	void classSignMakesThePlayerThatClass() throws Exception {
		CraftPlayer admin = server.join("Admin");
		server.setOp("Admin", true);
		admin.teleport(new Location(world, 7, 65, 7));
		// An Earth spawn is set at x 7, so a new Earth pony is sent there, which is checked below.
		command(admin, "psetspawn earth");
		CraftPlayer alice = server.join("Alice");
		fire(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, sign(1, "[Earth]")));
		assertTrue(alice.getMessages().contains("You are now an Earth Pony!"));
		// The choice is also saved, since reading it back with PonySerializer gives an EarthPony.
		assertTrue(PonySerializer.deserialize(alice.getUniqueId()) instanceof EarthPony);
		// The Earth prefix is the green colour code followed by "[Earth] ".
		assertEquals("\u00A7a[Earth] ", ponyOf(alice).getPrefix());
		assertEquals(7, alice.getLocation().getX());
		// The sheep is kept here, so that its death can be checked after the class changes.
		Sheep sheep = ViciousSheep.mahSheep.get(alice.getUniqueId());

		// An Earth pony can go straight to Pegasus, which is a FlyingPony.
		fire(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, sign(2, "[Pegasus]")));
		assertEquals(FlyingPony.class, ponyOf(alice).getClass());
		assertTrue(sheep.isDead(), "a non-Earth class loses its sheep");
		assertFalse(ViciousSheep.mahSheep.containsKey(alice.getUniqueId()));

		// A left-click and sign text that is no class's both change nothing.
		fire(new PlayerInteractEvent(alice, Action.LEFT_CLICK_BLOCK, sign(3, "[Zebra]")));
		fire(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, sign(4, "[Nothing]")));
		assertEquals(FlyingPony.class, ponyOf(alice).getClass());
	}

	@Test
	void disabledClassSignHasNoEffect() throws Exception {
		File config = new File("plugins/PonyPack/config.yml");
		// Zebra is turned off in the config, and restart loads the change.
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("Zebra-Enabled: true", "Zebra-Enabled: false"));
		restart();
		CraftPlayer bob = server.join("Bob");
		fire(new PlayerInteractEvent(bob, Action.RIGHT_CLICK_BLOCK, sign(1, "[Zebra]")));
		assertEquals(PonyEgg.class, ponyOf(bob).getClass());
		command(server.getConsoleSender(), "psetclass Bob zebra");
		// A turned-off class is invalid for psetclass as well.
		assertEquals("Invalid class!", server.getConsoleSender().getMessages().get(0));
	}

	@Test
	void setClassCommand() {
		CraftPlayer admin = server.join("Admin");
		server.setOp("Admin", true);
		CraftPlayer bob = server.join("Bob");
		command(admin, "psetclass Bob griffon");
		// Success must be the last message, with no usage line after it.
		assertTrue(lastMessage(admin).startsWith("Command executed successfully!"), "no usage line after it");
		assertTrue(ponyOf(bob) instanceof Griffon);
		assertTrue(bob.getMessages().contains("You are now a Griffon!"));
		assertTrue(bob.getAllowFlight());

		// changepclass is another name for psetclass, and unicorn2 is no class, so Bob stays a
		// Griffon.
		command(admin, "changepclass Bob unicorn2");
		assertTrue(admin.getMessages().contains("Invalid class!"));
		assertTrue(ponyOf(bob) instanceof Griffon);
		command(admin, "psetclass Bob");
		assertTrue(admin.getMessages().contains("Not enough arguments! It requires a player name, and a player class!"));
		// A player without permission cannot set even their own class.
		command(bob, "psetclass Bob earth");
		assertTrue(bob.getMessages().contains("You can't do that! >:o (No permission.)"));
		assertTrue(ponyOf(bob) instanceof Griffon);
	}

	@Test
	void classSignsOnlyBreakWithAdmin() {
		CraftPlayer bob = server.join("Bob");
		BlockBreakEvent event = fire(new BlockBreakEvent(sign(1, "[Earth]"), bob));
		assertTrue(event.isCancelled());
		assertTrue(lastMessage(bob).startsWith("You can't break a class sign!"));
		// Signs whose first line is no class's text break as usual.
		assertFalse(fire(new BlockBreakEvent(sign(2, "Welcome"), bob)).isCancelled());
		bob.addPermission("pony.admin");
		assertFalse(fire(new BlockBreakEvent(sign(1, "[Earth]"), bob)).isCancelled());
	}

	@Test
	void chatCarriesThePrefix() {
		CraftPlayer alice = server.join("Alice");
		AsyncPlayerChatEvent egg = fire(new AsyncPlayerChatEvent(true, alice, "hi"));
		// An egg has no prefix, so the format formats to the default "<Alice> hi".
		assertEquals("<Alice> hi", String.format(egg.getFormat(), alice.getDisplayName(), "hi"));
		command(server.getConsoleSender(), "psetclass Alice earth");
		AsyncPlayerChatEvent earth = fire(new AsyncPlayerChatEvent(true, alice, "hi"));
		// The prefix is put in front of the whole format, before the name.
		assertEquals("\u00A7a[Earth] <Alice> hi", String.format(earth.getFormat(), alice.getDisplayName(), "hi"));
	}
}
