// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;


public class PlayerRespawnEvent extends PlayerEvent {
	public PlayerRespawnEvent(Player player, Location respawnLocation, boolean isBedSpawn) {
		super(player);
	}
}
