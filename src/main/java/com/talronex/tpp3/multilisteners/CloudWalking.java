/*
 * Moves players who are not allowed to fly down through snow blocks beneath them, and stops those
 * same players from placing or breaking snow blocks. The test throughout is getAllowFlight, so any
 * player with flight enabled can stand on, place and break snow.
 */
package com.talronex.tpp3.multilisteners;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class CloudWalking implements Listener {
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		Location loc = player.getLocation();

		// The check looks at the block one below the player's position.
		loc.setY(loc.getY() - 1D);
		// Players who can't fly fall through snow ("cloud") blocks
		if (loc.getWorld().getBlockAt(loc).getType() == Material.SNOW_BLOCK
				&& (!e.getPlayer().getAllowFlight())) {
			Material block = loc.getWorld().getBlockAt(loc).getType();
			int steps = 1;
			// The scan makes at most 9 downward steps. The location drops before each read, so it
			// ends at the first air found, or 9 blocks down.
			while (block != Material.AIR && steps < 10) {
				steps += 1;
				loc.setY(loc.getY() - 1D);
				block = loc.getWorld().getBlockAt(loc).getType();
			}
			// The teleport target is a copy of the player's own location, so facing is kept and
			// only the height changes.
			player.teleport(loc);
		}
	}

	/**
	 * With ignoreCancelled, this handler is skipped when another listener has already cancelled
	 * the placement.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onPegBuild(BlockPlaceEvent e) {
		System.out.println(e.getBlock().getWorld().getMaxHeight()
				- (e.getBlock().getWorld().getMaxHeight() / 2));
		System.out.println(e.getBlock().getLocation().getY());
		Player player = e.getPlayer();
		if (!e.getPlayer().getAllowFlight()) {
			if (e.getBlock().getType() == Material.SNOW_BLOCK) {
				player.sendMessage(ChatColor.RED
						+ "Only cloudwalkers can place snow blocks.");
				// Cancelling the event stops the snow block from being placed.
				e.setCancelled(true);
			}
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onInteract(BlockBreakEvent e) {
		Player player = e.getPlayer();
		if (!e.getPlayer().getAllowFlight()) {
			if (e.getBlock().getType() == Material.SNOW_BLOCK) {
				player.sendMessage(ChatColor.RED
						+ "Only cloudwalkers can break snow blocks.");
				// Cancelling the event leaves the snow block in place.
				e.setCancelled(true);
			}
		}
	}
}
