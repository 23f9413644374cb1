package com.talronex.tpp3.earth;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.EarthPony;
import com.talronex.tpp3.players.Zebra;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class MightySwing implements Listener
{
	// Runs before HPManage zeroes a hit on an Earth pony, so the splash is taken from the full damage,
	// and after ViciousSheep, so a cancelled hit splashes nothing.
	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void onHit(EntityDamageByEntityEvent e)
	{
		if (e.getDamager() instanceof Player)
		{
			if (PonyPack3.onlinePonies.get(((Player)e.getDamager()).getUniqueId()) instanceof EarthPony)
			{
				// A hit splashes onto every living entity within 2 blocks of the victim. For
				// example, a 5-damage hit deals 2.5 to each.
				for (Entity en : e.getEntity().getNearbyEntities(2.0, 2.0, 2.0))
				{
					// Earth ponies, including the attacker, zebras, ViciousSheep.mahSheep entries
					// and non-living entities are spared.
					if (((en instanceof Player) && (PonyPack3.onlinePonies.get(((Player)en).getUniqueId()) instanceof EarthPony)) || ((en instanceof Player) && (PonyPack3.onlinePonies.get(((Player)en).getUniqueId()) instanceof Zebra)) || (ViciousSheep.mahSheep.containsValue(en)) || (!(en instanceof LivingEntity))) continue;
					Double dam = e.getDamage() / 2;
					// Splash damage never falls below 1.
					if (dam < 1.0) dam = 1.0;
					((LivingEntity)en).damage(dam);
				}
			}
		}
	}
}
