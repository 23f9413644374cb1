// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R2.block.CraftBlock;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftCreature;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftSheep;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** Blocks kept by position (AIR where unset), the four lines of each sign, and the entities. */
public class CraftWorld implements World {
	private final String name;
	private final Map<String, Material> blocks = new HashMap<String, Material>();
	private final Map<String, String[]> signs = new HashMap<String, String[]>();
	private final List<CraftEntity> entities = new ArrayList<CraftEntity>();

	public CraftWorld(String name) {
		this.name = name;
	}

	private static String key(int x, int y, int z) {
		return x + "," + y + "," + z;
	}

	public Material getType(int x, int y, int z) {
		Material type = blocks.get(key(x, y, z));
		// Every unset position is AIR, so this world starts empty, with no generated terrain.
		return type == null ? Material.AIR : type;
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(key(x, y, z), type);
	}

	/** The live lines of the sign at that position. */
	public String[] getSignLines(int x, int y, int z) {
		return signs.computeIfAbsent(key(x, y, z), k -> new String[] { "", "", "", "" });
	}

	public void addEntity(CraftEntity entity) {
		entities.add(entity);
	}

	public void removeEntity(CraftEntity entity) {
		entities.remove(entity);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		return new CraftBlock(this, x, y, z);
	}

	@Override
	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		// Only SHEEP and COW spawn here, and any other type throws IllegalArgumentException, where
		// the server spawns any spawnable type.
		switch (type) {
		case SHEEP:
			return new CraftSheep(this, location);
		case COW:
			return new CraftCreature(this, location, type);
		default:
			throw new IllegalArgumentException("Cannot spawn an entity for " + type);
		}
	}

	@Override
	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	@Override
	public int getMaxHeight() {
		return 256;
	}

	/** A fresh id for a new entity. */
	public UUID newId() {
		return UUID.randomUUID();
	}
}
