/*
 * Checks what happens on enable, disable, join, quit, kick and respawn: config files copied to
 * plugins/PonyPack, state written and undone on disable, a config edit honoured on the next
 * enable, classes saved and reloaded per UUID, and the class spawn used when no bed is set.
 * server.stop() disables the plug-ins but keeps the server. restart() also clears the static maps
 * and starts a new server, so after it only what was saved to disk can bring a class back.
 */
package com.talronex.tpp3;

import static org.junit.jupiter.api.Assertions.*;

import com.talronex.tpp3.earth.ViciousSheep;
import com.talronex.tpp3.players.EarthPony;
import com.talronex.tpp3.players.PonyEgg;
import com.talronex.tpp3.players.Unicorn;
import com.talronex.util.PonySerializer;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class LifecycleTest extends ServerTest {

	@Test
	void enableCopiesConfigsOnceAndDisableSavesEverything() throws Exception {
		File config = new File("plugins/PonyPack/config.yml");
		// These files exist after the enable done by ServerTest.start.
		for (String name : new String[] { "config.yml", "advancedconfig.yml", "spawns.yml" }) {
			assertTrue(new File("plugins/PonyPack", name).exists(), name);
		}
		CraftPlayer alice = pony("Alice", "earth");
		CraftPlayer bob = pony("Bob", "unicorn");
		// Still water under Bob. An ice walk plus a move event freezes it to ICE, so the disable
		// below has something to thaw.
		block(0, 63, 0, Material.STATIONARY_WATER);
		command(bob, "spell icewalk");
		fire(new PlayerMoveEvent(bob, bob.getLocation(), bob.getLocation()));
		assertEquals(Material.ICE, world.getBlockAt(0, 63, 0).getType());
		((EarthPony) ponyOf(alice)).getChest().setItem(0, new ItemStack(Material.WHEAT, 2));
		server.stop();

		// Disable kills the sheep kept in ViciousSheep.mahSheep for the Earth pony. It also turns
		// the ice back into flowing WATER, not still water.
		assertTrue(ViciousSheep.mahSheep.get(alice.getUniqueId()).isDead());
		assertEquals(Material.WATER, world.getBlockAt(0, 63, 0).getType());
		// The Unicorn and Alice's chest are written on disable; the chest goes to
		// PLAYERS/<uuid>.inv.
		assertTrue(PonySerializer.deserialize(bob.getUniqueId()) instanceof Unicorn);
		assertTrue(Files.readString(new File("plugins/PonyPack/PLAYERS/" + alice.getUniqueId() + ".inv").toPath()).contains("WHEAT"));

		// An edit survives the next enable; the Earth listeners follow Class-Options.
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("Earth-Enabled: true", "Earth-Enabled: false"));
		// Alice rejoins before the second enable, so that enable finds her online and registers
		// her again.
		alice = server.join("Alice");
		server.getPluginManager().enablePlugins();
		// The enable did not overwrite the edited config.
		assertTrue(Files.readString(config.toPath()).contains("Earth-Enabled: false"));
		assertTrue(ponyOf(alice) instanceof EarthPony, "online players are registered again");
		// With Earth-Enabled false, sprinting gives no Speed effect.
		fire(new PlayerToggleSprintEvent(alice, true));
		assertFalse(alice.hasPotionEffect(PotionEffectType.SPEED));
	}

	@Test
	void disableSavesTheChestWhenThePlayersFolderIsGone() throws Exception {
		CraftPlayer alice = pony("Alice", "earth");
		((EarthPony) ponyOf(alice)).getChest().setItem(0, new ItemStack(Material.WHEAT, 2));
		// Even with the PLAYERS folder deleted, the disable still writes the chest file there.
		FileUtils.deleteDirectory(new File("plugins/PonyPack/PLAYERS"));
		server.stop();
		assertTrue(Files.readString(new File("plugins/PonyPack/PLAYERS/" + alice.getUniqueId() + ".inv").toPath()).contains("WHEAT"));
	}

	@Test
	void newPlayerGetsSavedEggAndReturningPlayerKeepsClass() throws Exception {
		CraftPlayer alice = server.join("Alice");
		// A first join saves a PonyEgg at once and tries to send the player to the Egg spawn,
		// which is not set here.
		assertEquals(PonyEgg.class, PonySerializer.deserialize(alice.getUniqueId()).getClass());
		assertEquals("That spawn is not set yet!", lastMessage(alice));

		command(server.getConsoleSender(), "psetclass Alice pegasus");
		server.quit("Alice");
		// Quitting drops the player from onlinePonies. restart also clears that map, so the
		// Pegasus class seen after the next join was read back from disk.
		assertFalse(PonyPack3.onlinePonies.containsKey(alice.getUniqueId()));
		restart();
		alice = server.join("Alice");
		assertTrue(alice.getAllowFlight());
		// The Pegasus comes back with flight allowed and a full ENERGY sidebar.
		assertEquals("ENERGY", alice.getScoreboard().getObjective(org.bukkit.scoreboard.DisplaySlot.SIDEBAR).getDisplayName());
		assertEquals(100, sidebar(alice));
		assertTrue(alice.getMessages().isEmpty(), "a returning player is not sent to the Egg spawn");

		command(server.getConsoleSender(), "psetclass Alice unicorn");
		// A kick unregisters and saves just like a quit, here with the class just changed to
		// Unicorn.
		fire(new PlayerKickEvent(alice, "bye", "bye"));
		assertFalse(PonyPack3.onlinePonies.containsKey(alice.getUniqueId()));
		assertTrue(PonySerializer.deserialize(alice.getUniqueId()) instanceof Unicorn);
	}

	@Test
	void respawnWithoutBedGoesToClassSpawn() {
		CraftPlayer admin = server.join("Admin");
		server.setOp("Admin", true);
		// /psetspawn takes the admin's position, so the zebra spawn is 30, 70, -4.
		admin.teleport(new Location(world, 30, 70, -4));
		command(admin, "psetspawn zebra");
		pony("Zoe", "zebra");
		// Quitting and rejoining gives a new CraftPlayer, whose class comes from the save made on
		// quit.
		server.quit("Zoe");
		CraftPlayer zoe = server.join("Zoe");
		zoe.teleport(new Location(world, 0, 64, 0));
		zoe.setBedSpawnLocation(new Location(world, 5, 64, 5));
		// The respawn event is fired at the player's own location; with a bed set, the plug-in
		// leaves it there.
		fire(new PlayerRespawnEvent(zoe, zoe.getLocation(), false));
		assertEquals(0, zoe.getLocation().getX(), "with a bed the class spawn is not used");

		zoe.setBedSpawnLocation(null);
		fire(new PlayerRespawnEvent(zoe, zoe.getLocation(), false));
		assertEquals(30, zoe.getLocation().getX());
		assertEquals(-4, zoe.getLocation().getZ());
	}
}
