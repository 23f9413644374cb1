// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	UUID getUniqueId();

	EntityType getType();

	/** A copy: changing it does not move the entity. */
	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	boolean teleport(Entity destination);

	List<Entity> getNearbyEntities(double x, double y, double z);

	void setVelocity(Vector velocity);

	Vector getVelocity();

	int getFireTicks();

	void setFireTicks(int ticks);

	boolean isDead();

	void remove();
}
