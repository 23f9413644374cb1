// Stand-in for the CraftBukkit 1.7.5 server (server internals), written from what PonyPack calls.
package net.minecraft.server.v1_7_R2;

import org.bukkit.craftbukkit.v1_7_R2.entity.CraftCreature;

/** The server's side of a mob. */
public class EntityCreature {
	private final Navigation navigation;

	public EntityCreature(CraftCreature bukkitEntity) {
		navigation = new Navigation(bukkitEntity);
	}

	public Navigation getNavigation() {
		return navigation;
	}
}
