// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2.entity;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R2.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Sheep;

public class CraftSheep extends CraftCreature implements Sheep {
	/**
	 * Stored only in these fields, unlike real CraftSheep, which keeps color and shearing on the
	 * server's sheep entity.
	 */
	private DyeColor color = DyeColor.WHITE;
	private boolean sheared;

	public CraftSheep(CraftWorld world, Location location) {
		super(world, location, EntityType.SHEEP);
	}

	@Override
	public DyeColor getColor() {
		return color;
	}

	@Override
	public void setColor(DyeColor color) {
		this.color = color;
	}

	@Override
	public boolean isSheared() {
		return sheared;
	}

	@Override
	public void setSheared(boolean sheared) {
		this.sheared = sheared;
	}
}
