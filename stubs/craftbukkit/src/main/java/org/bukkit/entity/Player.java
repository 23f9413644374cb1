// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares only part of Bukkit's Player interface, which also has members such as getInventory and
 * kickPlayer.
 */
public interface Player extends LivingEntity, OfflinePlayer, CommandSender {
	String getDisplayName();

	void setDisplayName(String name);

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	boolean isFlying();

	void setFlying(boolean flying);

	int getFoodLevel();

	void setFoodLevel(int level);

	/** Never null: an empty hand holds AIR. */
	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard board);

	void setBedSpawnLocation(Location location);

	InventoryView openInventory(Inventory inventory);

	InventoryView getOpenInventory();
}
