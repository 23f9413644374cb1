// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2.block;

import org.bukkit.block.Sign;

/** The lines are the world's own, so a line set here is at once on the sign. */
public class CraftSign extends CraftBlockState implements Sign {

	public CraftSign(CraftBlock block) {
		super(block);
	}

	@Override
	public String getLine(int index) {
		return block.getWorld().getSignLines(block.getX(), block.getY(), block.getZ())[index];
	}

	@Override
	public void setLine(int index, String line) {
		block.getWorld().getSignLines(block.getX(), block.getY(), block.getZ())[index] = line;
	}
}
