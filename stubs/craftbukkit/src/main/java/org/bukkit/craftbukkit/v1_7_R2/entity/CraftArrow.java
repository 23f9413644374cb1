// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R2.CraftWorld;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.projectiles.ProjectileSource;

public class CraftArrow extends CraftEntity implements Arrow {
	/**
	 * Set once when the arrow is made; Bukkit's projectiles also let setShooter change it.
	 */
	private final ProjectileSource shooter;

	public CraftArrow(CraftWorld world, Location location, ProjectileSource shooter) {
		super(world, location, EntityType.ARROW, world.newId());
		this.shooter = shooter;
	}

	@Override
	public ProjectileSource getShooter() {
		return shooter;
	}
}
