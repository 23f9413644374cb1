/*
 * When a player whose online pony is a Zebra hits something, random rolls may poison a living
 * victim. Rarer follow-up rolls add confusion and then wither.
 */
package com.talronex.tpp3.zebra;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.Zebra;

import java.util.Random;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PoisonHoof implements Listener {


	@EventHandler
	public void onAttack(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Player) {
			if(PonyPack3.onlinePonies.get(((Player)e.getDamager()).getUniqueId()) instanceof Zebra) {
				Random r = new Random();
				// nextDouble is in [0,1), so each roll passes about 10% of the time. Because the
				// rolls are nested, confusion lands on about 1% of hits and wither on about 0.1%.
				if(r.nextDouble() > .9) {
					// Poison lasts 60 ticks and the later effects 40, all at amplifier 1.
					if(e.getEntity() instanceof LivingEntity) {
						((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 60, 1));
						if(r.nextDouble() > .9) {
							((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 40, 1));
							if(r.nextDouble() > .9) {
								((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 40, 1));	
							}	
						}
					}
				}
			}
		}
	}
}
