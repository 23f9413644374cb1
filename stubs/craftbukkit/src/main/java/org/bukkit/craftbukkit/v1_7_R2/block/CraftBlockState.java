// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2.block;

import org.bukkit.block.BlockState;

public class CraftBlockState implements BlockState {
	protected final CraftBlock block;

	public CraftBlockState(CraftBlock block) {
		this.block = block;
	}
}
