// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R2.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

/** An entity in the world at a location; it joins the world when made. */
public class CraftEntity implements Entity {
	protected CraftWorld world;
	private final EntityType type;
	private final UUID id;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private int fireTicks;
	protected boolean dead;

	public CraftEntity(CraftWorld world, Location location, EntityType type, UUID id) {
		this.world = world;
		this.location = location.clone();
		this.type = type;
		this.id = id;
		world.addEntity(this);
	}

	@Override
	public UUID getUniqueId() {
		return id;
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public CraftWorld getWorld() {
		return world;
	}

	/** A location in another world moves the entity into that world. */
	@Override
	public boolean teleport(Location to) {
		if (to.getWorld() != world) {
			world.removeEntity(this);
			world = (CraftWorld) to.getWorld();
			world.addEntity(this);
		}
		location = to.clone();
		return true;
	}

	@Override
	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	/** The other entities whose position lies within x, y, z of this one's. */
	@Override
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity other : world.getEntities()) {
			Location at = other.getLocation();
			if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
				near.add(other);
			}
		}
		return near;
	}

	@Override
	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	@Override
	public Vector getVelocity() {
		return velocity;
	}

	@Override
	public int getFireTicks() {
		return fireTicks;
	}

	@Override
	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	@Override
	public boolean isDead() {
		return dead;
	}

	@Override
	public void remove() {
		dead = true;
		world.removeEntity(this);
	}
}
