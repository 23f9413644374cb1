// Stand-in for the CraftBukkit 1.7.5 server (server internals), written from what PonyPack calls.
package net.minecraft.server.v1_7_R2;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftCreature;

/** Path-finding of a mob: the stand-in moves it to the point at once. */
public class Navigation {
	private final CraftCreature entity;

	Navigation(CraftCreature entity) {
		this.entity = entity;
	}

	/** Walks to x, y, z at the given speed; true when a path was found. */
	public boolean a(double x, double y, double z, double speed) {
		Location at = entity.getLocation();
		entity.teleport(new Location(at.getWorld(), x, y, z, at.getYaw(), at.getPitch()));
		return true;
	}
}
