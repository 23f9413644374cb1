/*
 * When a zebra right-clicks with a red or brown mushroom in hand, its energy rises by 20, and in
 * some game modes one mushroom is taken from the stack.
 */
package com.talronex.tpp3.zebra;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.Zebra;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Mushrooms implements Listener {

	@EventHandler
	public void onEat(PlayerInteractEvent e) {
		// instanceof is false for the null a non-pony player gives, so only zebras go on.
		if(PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()) instanceof Zebra) {
			if((e.getAction() == Action.RIGHT_CLICK_AIR) || (e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
				// The item in hand is checked, not the clicked block, so clicking air and clicking
				// a block both count.
				if((e.getPlayer().getItemInHand().getType() == Material.RED_MUSHROOM) || (e.getPlayer().getItemInHand().getType() == Material.BROWN_MUSHROOM)) {
					// The mushroom is used up as FireAttack uses coal: in survival, or in adventure
					// with pony.bypasscost. Each one gives 20 energy.
					if((e.getPlayer().getGameMode() == GameMode.SURVIVAL) || (e.getPlayer().getGameMode() == GameMode.ADVENTURE && e.getPlayer().hasPermission("pony.bypasscost"))) {
						// A single mushroom empties the hand, and a larger stack loses one, so 3
						// becomes 2.
						if(e.getPlayer().getItemInHand().getAmount() == 1) {
							e.getPlayer().setItemInHand(null);
						} else {
							// The energy below is added in every game mode. Only the taking of the
							// mushroom depends on the mode.
							e.getPlayer().getItemInHand().setAmount(e.getPlayer().getItemInHand().getAmount() - 1);
						}
					}
					((Zebra)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setEnergy(((Zebra)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).getEnergy() + 20);
				}
			}
		}
	}
}
