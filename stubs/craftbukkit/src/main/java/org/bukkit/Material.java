// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit;

/** The block and item types that PonyPack and its tests name. */
public enum Material {
	AIR, STONE, WATER, STATIONARY_WATER, ICE, SNOW_BLOCK, SIGN_POST, WALL_SIGN, COAL_ORE, COAL, STICK, LEATHER, INK_SACK, SHEARS, WHEAT, RAW_FISH, COOKED_FISH, RED_MUSHROOM, BROWN_MUSHROOM
}
