// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.inventory;

public interface Inventory {
	int getSize();

	/** Null for an empty slot. */
	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);
}
