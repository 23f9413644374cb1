// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
	String getName();

	Block getBlockAt(int x, int y, int z);

	Block getBlockAt(Location location);

	Entity spawnEntity(Location location, EntityType type);

	List<Entity> getEntities();

	int getMaxHeight();
}
