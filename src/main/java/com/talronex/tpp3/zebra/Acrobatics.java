/*
 * Cancels fall damage for a zebra whose energy is above 20, or who has pony.bypasscost, and takes
 * 20 energy unless that permission is held.
 */
package com.talronex.tpp3.zebra;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.Zebra;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class Acrobatics implements Listener {

	@EventHandler
	public void onFall(EntityDamageEvent e) {
		// A zebra lands on its feet: the fall costs 20 energy instead of health, and needs more
		// than 20. pony.bypasscost pays nothing.
		if(e.getEntity() instanceof Player && e.getCause() == EntityDamageEvent.DamageCause.FALL) {
			// A player missing from onlinePonies gives null here, and instanceof is false for
			// null, so other players take their fall as usual.
			if(PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId()) instanceof Zebra) {
				// At 21 energy the fall is cancelled and 1 is left. At exactly 20 the damage goes
				// through and the energy stays at 20.
				if(((Zebra)PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId())).getEnergy() > 20 || ((Player)e.getEntity()).hasPermission("pony.bypasscost")) {
					e.setCancelled(true);
					if(!((Player)e.getEntity()).hasPermission("pony.bypasscost")) {
						((Zebra)PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId())).setEnergy(((Zebra)PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId())).getEnergy() - 20);
					}
				}
			}
		}
	}
}
