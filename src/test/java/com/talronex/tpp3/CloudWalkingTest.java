/*
 * Tests snow blocks as clouds. Fliers stand on them while others fall through, and only fliers may
 * place or break them.
 */
package com.talronex.tpp3;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.jupiter.api.Test;

class CloudWalkingTest extends ServerTest {

	@Test
	void onlyFliersWalkOnAndBuildClouds() {
		// The cloud is at y 63 and stone at y 61, which leaves air at y 62 below the cloud.
		Block cloud = block(0, 63, 0, Material.SNOW_BLOCK);
		block(0, 61, 0, Material.STONE);
		CraftPlayer pegasus = pony("Peg", "pegasus");
		CraftPlayer egg = server.join("Egg");
		fire(new PlayerMoveEvent(pegasus, pegasus.getLocation(), pegasus.getLocation()));
		// The pegasus stays standing on top of the cloud, at y 64.
		assertEquals(64, pegasus.getLocation().getY());
		fire(new PlayerMoveEvent(egg, egg.getLocation(), egg.getLocation()));
		assertEquals(62, egg.getLocation().getY(), "falls through the cloud into the air, not the stone under it");

		assertTrue(fire(new BlockPlaceEvent(cloud, egg)).isCancelled());
		assertEquals("Only cloudwalkers can place snow blocks.", lastMessage(egg));
		assertTrue(fire(new BlockBreakEvent(cloud, egg)).isCancelled());
		assertEquals("Only cloudwalkers can break snow blocks.", lastMessage(egg));
		// Only snow blocks are guarded, so breaking stone is not cancelled.
		assertFalse(fire(new BlockBreakEvent(block(1, 63, 0, Material.STONE), egg)).isCancelled());
		assertFalse(fire(new BlockPlaceEvent(cloud, pegasus)).isCancelled());
		assertFalse(fire(new BlockBreakEvent(cloud, pegasus)).isCancelled());
	}
}
