/*
 * Sets flight one tick after a game mode change. Outside creative, flying ponies get a cooldown
 * list in the shared PonyPack3.cooldowns map if they have none and are told to start flying. Other
 * players lose flight unless they hold pony.bypassunfly.
 */
package com.talronex.tpp3.multilisteners;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.FlyingPony;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerGameModeChangeEvent;

public class Flier implements Listener {
	@EventHandler
	public void onGMChange(final PlayerGameModeChangeEvent e) {
		// The event fires before the change applies, and applying it sets flight, so flight is set
		// a tick later, in the new game mode.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PonyPack3.getInstance(), new Runnable() {
			public void run() {
				setFlight(e);
			}
		}, 1L);
	}

	public void setFlight(PlayerGameModeChangeEvent e) {
		// Creative mode is skipped entirely, so creative flight is left as the game sets it.
		if (!e.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
			// getClass is called on the lookup result, so the player must have an entry in
			// onlinePonies.
			if (FlyingPony.class.isAssignableFrom(PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())
					.getClass())
					|| PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()) instanceof FlyingPony) {
				if (PonyPack3.cooldowns.containsKey(e.getPlayer().getUniqueId())) {
					((FlyingPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()))
							.startFlying();
				} else {
					// An empty list is stored the first time, so the key exists before startFlying
					// runs.
					PonyPack3.cooldowns.put(e.getPlayer().getUniqueId(),
							new ArrayList<>());
					((FlyingPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()))
							.startFlying();
				}

			} else {
				if (!e.getPlayer().hasPermission("pony.bypassunfly")) {
					e.getPlayer().setAllowFlight(false);
				}
			}
		}
	}
}
