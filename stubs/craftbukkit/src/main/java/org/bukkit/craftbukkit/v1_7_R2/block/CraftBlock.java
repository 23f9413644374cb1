// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_7_R2.CraftWorld;

/** A position in the world; two blocks at one position are equal. */
public class CraftBlock implements Block {
	private final CraftWorld world;
	private final int x, y, z;

	public CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public Material getType() {
		return world.getType(x, y, z);
	}

	@Override
	public void setType(Material type) {
		world.setType(x, y, z, type);
	}

	@Override
	public CraftWorld getWorld() {
		return world;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getZ() {
		return z;
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public Block getRelative(BlockFace face) {
		return new CraftBlock(world, x + face.getModX(), y + face.getModY(), z + face.getModZ());
	}

	@Override
	public BlockState getState() {
		Material type = getType();
		// The sign state writes straight into the world's lines, so no update() is needed; in
		// Bukkit a BlockState is a copy that update() applies.
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new CraftSign(this) : new CraftBlockState(this);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CraftBlock && ((CraftBlock) o).world == world && ((CraftBlock) o).x == x && ((CraftBlock) o).y == y && ((CraftBlock) o).z == z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}

	@Override
	public String toString() {
		return "CraftBlock{" + x + "," + y + "," + z + "=" + getType() + "}";
	}
}
