/*
 * Turns still water under a moving player into ice and turns it back once they move away, for each
 * player whose UUID is a key in iceWalking. On every move, onMove first walks that player's list
 * and reverts blocks that are too far away or in another world. It then calls setBlock on a fixed
 * pattern of 21 blocks one level below the player. setBlock records each block it freezes in the
 * same list that the revert pass reads. Nothing in this class adds or removes keys; the effect
 * runs only while a key is present.
 */
package com.talronex.tpp3.unicorn;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class IceWalking implements Listener{
	
	
	/**
	 * Each list's iterator walks a snapshot, because CopyOnWriteArrayList copies on write.
	 * Removing from the list inside the loop below therefore does not disturb the iteration in
	 * progress.
	 */
	public static HashMap<UUID, CopyOnWriteArrayList<Block>> iceWalking = new HashMap<UUID, CopyOnWriteArrayList<Block>>();
	
	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		// Players without an entry are skipped, which also guarantees that setBlock finds a list
		// for this player.
		if(iceWalking.containsKey(event.getPlayer().getUniqueId())) {
			Location loc = event.getPlayer().getLocation();
			// loc is the point one block below the player, and it serves as the centre for both
			// the distance test and the freeze pattern.
			loc.setY(loc.getY()-1);
			try {
				Iterator<Block> it = iceWalking.get(event.getPlayer().getUniqueId()).iterator();
				while(it.hasNext()) {
					// The world test comes first because Location.distance throws for locations in
					// different worlds, and the || skips the distance call in that case.
					Block b = it.next();
					// Blocks more than 3.5 from that point, or in another world, revert. The frozen
					// pattern reaches at most about 2.24 (two blocks across, one block sideways), so
					// ice under the player stays. A block 4 blocks behind reverts. A block that is
					// no longer ice is left as it is.
					if(!b.getWorld().equals(loc.getWorld()) || b.getLocation().distance(loc) > 3.5) {
						if(b.getType() == Material.ICE) {
							b.setType(Material.STATIONARY_WATER);
						}
						// The block leaves the list whether or not it was reverted.
						iceWalking.get(event.getPlayer().getUniqueId()).remove(b);
					}
				}
			} catch (ConcurrentModificationException e) {
				//catches the exception and ignores it
				setBlock(loc.getBlock(), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.WEST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_WEST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_WEST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH).getRelative(BlockFace.NORTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH).getRelative(BlockFace.SOUTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.EAST).getRelative(BlockFace.EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.WEST).getRelative(BlockFace.WEST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_EAST).getRelative(BlockFace.NORTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_EAST).getRelative(BlockFace.EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_WEST).getRelative(BlockFace.NORTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_WEST).getRelative(BlockFace.WEST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_EAST).getRelative(BlockFace.SOUTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_EAST).getRelative(BlockFace.EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_WEST).getRelative(BlockFace.SOUTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_WEST).getRelative(BlockFace.WEST), event.getPlayer());
				// Returning here skips the freeze after the try, because this branch has already
				// frozen the same pattern.
				return;
			} catch (Throwable e) {
				// Any other error still freezes the pattern before the error is rethrown to the
				// event system.
				setBlock(loc.getBlock(), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.WEST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_WEST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_WEST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH).getRelative(BlockFace.NORTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH).getRelative(BlockFace.SOUTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.EAST).getRelative(BlockFace.EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.WEST).getRelative(BlockFace.WEST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_EAST).getRelative(BlockFace.NORTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_EAST).getRelative(BlockFace.EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_WEST).getRelative(BlockFace.NORTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_WEST).getRelative(BlockFace.WEST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_EAST).getRelative(BlockFace.SOUTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_EAST).getRelative(BlockFace.EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_WEST).getRelative(BlockFace.SOUTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_WEST).getRelative(BlockFace.WEST), event.getPlayer());
				throw e;
			}
			// The pattern is a 5 by 5 square with its four corners missing: the centre, its 8
			// neighbours, the 4 blocks two steps along each axis, and 8 blocks one step diagonal
			// then one step straight. That is 1 + 8 + 4 + 8 = 21 blocks. For example, NORTH_EAST
			// then NORTH lands two north and one east, about 2.24 from the centre. The revert pass
			// runs before this, so freshly frozen ice is not checked until the next move.
			setBlock(loc.getBlock(), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.NORTH), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.SOUTH), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.EAST), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.WEST), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.NORTH_EAST), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.NORTH_WEST), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_EAST), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_WEST), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.NORTH).getRelative(BlockFace.NORTH), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.SOUTH).getRelative(BlockFace.SOUTH), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.EAST).getRelative(BlockFace.EAST), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.WEST).getRelative(BlockFace.WEST), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.NORTH_EAST).getRelative(BlockFace.NORTH), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.NORTH_EAST).getRelative(BlockFace.EAST), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.NORTH_WEST).getRelative(BlockFace.NORTH), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.NORTH_WEST).getRelative(BlockFace.WEST), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_EAST).getRelative(BlockFace.SOUTH), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_EAST).getRelative(BlockFace.EAST), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_WEST).getRelative(BlockFace.SOUTH), event.getPlayer());
			setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_WEST).getRelative(BlockFace.WEST), event.getPlayer());
		}
	}
	
	/**
	 * Only still water is changed, so flowing water, air and existing ice are left alone, and a
	 * block that is already ice is not added again. The block is recorded before its type changes.
	 * The list lookup relies on the caller having checked that the player has an entry, as onMove
	 * does.
	 */
	public void setBlock(Block b,Player p) {
		if(b.getType() == Material.STATIONARY_WATER) {
			iceWalking.get(p.getUniqueId()).add(b);
			b.setType(Material.ICE);
		}
	}
}
