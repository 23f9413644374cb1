/*
 * Tests the spawn commands, which save to spawns.yml, as well as pnick colour codes and pwhois.
 */
package com.talronex.tpp3;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

	@Test
	void setSpawnThenSpawnThereThenRemoveIt() throws Exception {
		CraftPlayer admin = server.join("Admin");
		admin.addPermission("pony.admin");
		// Half-block coordinates and a yaw and pitch let the comparison below check that the exact
		// spot and facing are kept.
		admin.teleport(new Location(world, -30.5, 72, -40.5, 90, 10));
		// Class names match in any case, since "Earth" here and "earth" later name the same spawn.
		command(admin, "psetspawn Earth");
		assertTrue(admin.getMessages().contains("Pony Spawn set for the Earth class."));
		String saved = Files.readString(new File("plugins/PonyPack/spawns.yml").toPath());
		// The spawn is written to spawns.yml at once.
		assertTrue(saved.contains("x: -30.5"), saved);

		CraftPlayer alice = pony("Alice", "earth");
		alice.addPermission("pony.spawn");
		alice.teleport(new Location(world, 0, 64, 0));
		command(alice, "pspawn");
		assertTrue(alice.getMessages().contains("You've teleported to spawn!"));
		assertEquals(new Location(world, -30.5, 72, -40.5, 90, 10).toString(), alice.getLocation().toString());

		// off removes the class's key from the file, after which pspawn says the spawn is not set.
		command(admin, "psetspawn earth off");
		assertFalse(Files.readString(new File("plugins/PonyPack/spawns.yml").toPath()).contains("Earth"));
		command(alice, "pspawn");
		assertTrue(alice.getMessages().contains("That spawn is not set yet!"));

		command(admin, "psetspawn unicorn2");
		assertTrue(admin.getMessages().contains("That is not a class name! (unicorn2)"));
		command(alice, "psetspawn earth");
		assertTrue(alice.getMessages().contains("You can't do that! >:o (No permission.)"));
	}

	@Test
	void nickTurnsCodesIntoColours() {
		CraftPlayer admin = server.join("Admin");
		admin.addPermission("pony.nick");
		CraftPlayer bob = server.join("Bob");
		// Cleared so that the check below sees only what pnick sent.
		admin.getMessages().clear();
		// The name matches without regard to case, and &c becomes the § colour code.
		command(admin, "pnick bob &cBobby");
		assertEquals(List.of(), admin.getMessages(), "no usage line");
		assertEquals("\u00A7cBobby", bob.getDisplayName());
		command(admin, "pnick Nobody x");
		assertTrue(admin.getMessages().contains("Nobody is not a player! Perhaps it's misspelled or they're not online?"));
		command(bob, "pnick Bob x");
		assertTrue(bob.getMessages().contains("You can't do that! >:o (No permission.)"));
		assertEquals("\u00A7cBobby", bob.getDisplayName());
	}

	@Test
	void whoisTellsTheClass() {
		CraftPlayer admin = server.join("Admin");
		admin.addPermission("pony.whois");
		pony("Alice", "earth");
		command(admin, "pwhois alice");
		assertTrue(admin.getMessages().contains("Alice (Alice) is a Earth."));
		server.setOp("Admin", true);
		// Admin is made op for pnick, since it holds only pony.whois.
		command(admin, "pnick Alice Ally");
		// pwhois also finds a player by display name.
		command(admin, "pwhois Ally");
		assertTrue(admin.getMessages().contains("Alice (Ally) is a Earth."));
		server.quit("Alice");
		// An offline player cannot be looked up.
		command(admin, "pwhois Alice");
		assertTrue(admin.getMessages().contains("The player must be online!"));
	}
}
