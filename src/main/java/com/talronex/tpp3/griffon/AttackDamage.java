package com.talronex.tpp3.griffon;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.Griffon;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class AttackDamage implements Listener {
	// Runs before HPManage zeroes a hit on an Earth pony, so the bonus reaches its HP.
	@EventHandler(priority = EventPriority.LOW)
	public void onAttack(EntityDamageByEntityEvent e) {
		// Griffons deal 50% more damage
		if(e.getDamager() instanceof Player){
			// Only players whose onlinePonies entry is a Griffon get the bonus; for example, 4
			// damage becomes 6.
			if(PonyPack3.onlinePonies.get(((Player)e.getDamager()).getUniqueId()) instanceof Griffon){
				e.setDamage(e.getDamage() * 1.5);
			}
		}
	}
}
