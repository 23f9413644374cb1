// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2.scheduler;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.logging.Level;

import org.bukkit.craftbukkit.v1_7_R2.CraftServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Delayed tasks, run when the server is told to tick; a failing task is logged. */
public class CraftScheduler implements BukkitScheduler {
	private final PriorityQueue<Task> queue = new PriorityQueue<Task>(Comparator.comparingLong((Task t) -> t.due).thenComparingInt(t -> t.id));
	private long currentTick;
	private int lastId;

	private static class Task {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long due;

		Task(int id, Plugin plugin, Runnable runnable, long due) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.due = due;
		}
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		Task t = new Task(++lastId, plugin, task, currentTick + Math.max(1, delay));
		queue.add(t);
		return t.id;
	}

	/** One tick: the tasks due by now run in the order they fall due. */
	public void tick() {
		currentTick++;
		while (!queue.isEmpty() && queue.peek().due <= currentTick) {
			Task t = queue.poll();
			try {
				t.runnable.run();
			} catch (Throwable e) {
				CraftServer.LOG.log(Level.WARNING, "Task #" + t.id + " for " + t.plugin.getName() + " generated an exception", e);
			}
		}
	}

	public void cancelTasks(Plugin plugin) {
		queue.removeIf(t -> t.plugin == plugin);
	}
}
