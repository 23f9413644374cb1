/*
 * When an Earth pony player's arrow hits a FlyingPony player, that player is stunned with an
 * argument of 3.
 */
package com.talronex.tpp3.earth;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.EarthPony;
import com.talronex.tpp3.players.FlyingPony;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.projectiles.ProjectileSource;

public class ShootDown implements Listener
{
	@EventHandler
	public void onProjectileHit(EntityDamageByEntityEvent e)
	{
		ProjectileSource shooter;
		// The shooter is assigned inside the condition. Short-circuiting means its cast and map
		// lookups run only after the arrow and player checks pass.
		if (e.getDamager() instanceof Arrow && (shooter = ((Arrow)e.getDamager()).getShooter()) instanceof Player && (e.getEntity() instanceof Player && PonyPack3.onlinePonies.get(((Player)shooter).getUniqueId()) instanceof EarthPony) && PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId()) instanceof FlyingPony)
		{
			((FlyingPony)PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId())).stun(3);
		}
	}
}
