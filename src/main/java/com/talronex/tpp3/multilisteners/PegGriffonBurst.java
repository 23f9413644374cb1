/*
 * Lets a flying player left-click to dash forward. A Griffon needs fish in hand, and another
 * FlyingPony or an Alicorn needs wheat. onSpeed filters by action, flight, race and held item.
 * boost charges 33 energy and consumes one held item unless the player has pony.bypasscost.
 * finalBurst then sets the velocity.
 */
package com.talronex.tpp3.multilisteners;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.Alicorn;
import com.talronex.tpp3.players.FlyingPony;
import com.talronex.tpp3.players.Griffon;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

public class PegGriffonBurst implements Listener {
	@EventHandler
	public void onSpeed(PlayerInteractEvent e) {
		if (e.getAction() == Action.LEFT_CLICK_AIR
				|| e.getAction() == Action.LEFT_CLICK_BLOCK) {
			if (e.getPlayer().isFlying()) {

				if (PonyPack3.onlinePonies.get(e.getPlayer()
						.getUniqueId()) instanceof Griffon) {

					if (e.getPlayer().getItemInHand()
							.getType() == Material.COOKED_FISH
							|| e.getPlayer()
									.getItemInHand()
									.getType() == Material.RAW_FISH) {
						boost(e.getPlayer());
					}
				} else if (PonyPack3.onlinePonies.get(e.getPlayer()
						.getUniqueId()) instanceof FlyingPony
						|| PonyPack3.onlinePonies.get(e.getPlayer()
								.getUniqueId()) instanceof Alicorn) {
					if (e.getPlayer().getItemInHand().getType() == Material.WHEAT) {
						boost(e.getPlayer());
					}
				}
			}
		}
	}

	public void boost(Player p) {
		if (p.hasPermission("pony.bypasscost")) {
			finalBurst(p);
		} else {
			// Energy must be above 33. For example, 34 is allowed and leaves 1, while 33 is
			// refused and its value is shown out of 100.
			if ((((FlyingPony) PonyPack3.onlinePonies.get(p
					.getUniqueId())).getEnergy() <= 33)
					&& (!p.hasPermission("pony.bypasscost"))) {
				p.sendMessage(ChatColor.RED
						+ "You don't have the energy for that! ("
						+ ((FlyingPony) PonyPack3.onlinePonies.get(p.getUniqueId()))
								.getEnergy() + "/100)");
			} else {
				if (!p.hasPermission("pony.bypasscost")) {
					((FlyingPony) PonyPack3.onlinePonies.get(p.getUniqueId()))
							.setEnergy((((FlyingPony) PonyPack3.onlinePonies.get(p
									.getUniqueId())).getEnergy()) - 33);
				}
				// Consume one of the held items outside creative mode
				if ((p.getGameMode() == GameMode.SURVIVAL)
						|| (p.getGameMode() == GameMode.ADVENTURE)) {
					// A stack of one is removed rather than being set to zero.
					if (p.getItemInHand().getAmount() == 1) {
						p.setItemInHand(null);
					} else {
						p.getItemInHand().setAmount(
								p.getItemInHand().getAmount() - 1);
					}
				}
				finalBurst(p);
			}
		}
		// This runs after every boost call, even a refused one, and adds one food point up to the
		// cap of 20.
		if (p.getFoodLevel() < 20)
			p.setFoodLevel(p.getFoodLevel() + 1);
	}

	public void finalBurst(Player p) {
		// getDirection gives a unit vector, so multiplying by 3 gives a speed of 3 blocks per tick
		// along the player's view.
		Vector v = p.getLocation().getDirection();
		v.multiply(3);
		p.setVelocity(v);
		p.setVelocity(v);
		p.sendMessage(ChatColor.AQUA + "You soar forward at a high speed!");
	}
}
