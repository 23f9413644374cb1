// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Sheep extends Creature {
	DyeColor getColor();

	void setColor(DyeColor color);

	boolean isSheared();

	void setSheared(boolean sheared);
}
