// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2.entity;

import net.minecraft.server.v1_7_R2.EntityCreature;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R2.CraftWorld;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EntityType;

/** A mob; its handle's navigation moves it. */
public class CraftCreature extends CraftLivingEntity implements Creature {
	private final EntityCreature handle = new EntityCreature(this);

	public CraftCreature(CraftWorld world, Location location, EntityType type) {
		super(world, location, type, world.newId(), 1);
	}

	public EntityCreature getHandle() {
		return handle;
	}
}
