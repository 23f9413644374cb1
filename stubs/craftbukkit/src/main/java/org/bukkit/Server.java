// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Declares only the server methods PonyPack calls; Bukkit's real Server interface declares many
 * more.
 */
public interface Server {
	Player[] getOnlinePlayers();

	Player getPlayer(UUID id);

	OfflinePlayer getOfflinePlayer(UUID id);

	World getWorld(String name);

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ScoreboardManager getScoreboardManager();

	Inventory createInventory(InventoryHolder owner, int size);

	boolean dispatchCommand(CommandSender sender, String commandLine);
}
