// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	Material getType();

	void setType(Material type);

	World getWorld();

	int getX();

	int getY();

	int getZ();

	Location getLocation();

	Block getRelative(BlockFace face);

	/** A Sign for a sign post or wall sign, else a plain state. */
	BlockState getState();
}
