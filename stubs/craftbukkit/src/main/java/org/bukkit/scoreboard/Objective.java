// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Objective {
	String getDisplayName();

	void setDisplayName(String name);

	void setDisplaySlot(DisplaySlot slot);

	Score getScore(OfflinePlayer player);
}
