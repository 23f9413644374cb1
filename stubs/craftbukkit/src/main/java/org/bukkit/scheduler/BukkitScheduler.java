// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/** Runs the task on the main thread once delay ticks have passed; returns the task id. */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
