// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
