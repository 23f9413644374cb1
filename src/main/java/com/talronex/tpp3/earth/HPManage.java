/*
 * For non-creative Earth ponies, health is tracked in the pony's own HP value rather than in
 * vanilla health. Regeneration is cancelled and adds 5 HP instead. Damage is zeroed and subtracted
 * from HP. Respawning resets HP to 50.
 */
package com.talronex.tpp3.earth;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.EarthPony;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class HPManage implements Listener
{
	@EventHandler
	public void onRegain(EntityRegainHealthEvent e)
	{
		if (e.getEntity() instanceof Player)
		{
			if (PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId()) instanceof EarthPony)
			{
				if (((Player)e.getEntity()).getGameMode() != GameMode.CREATIVE)
				{
					// The regain amount is ignored: each regain event, whatever its source, adds a
					// flat 5.
					e.setCancelled(true);
					((EarthPony)PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId())).setHP((((EarthPony)PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId())).getHP()) + 5.0);
				}
			}
		}
	}
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e)
	{
		// Reset to 50 whatever HP the pony held at death.
		if (PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()) instanceof EarthPony)
		{
			((EarthPony)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setHP(50.0);
		}
	}
	@EventHandler
	public void onDamage(EntityDamageEvent e)
	{
		// Melee hits, with cause ENTITY_ATTACK, are left to onAttacked, so the same hit is not
		// subtracted twice.
		if (e.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) return;
		if (e.getEntity() instanceof Player)
		{
			if (PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId()) instanceof EarthPony)
			{
				if (((Player)e.getEntity()).getGameMode() != GameMode.CREATIVE)
				{
					// The damage is read before it is zeroed, so vanilla health stays untouched
					// and the full amount comes off HP; for example, HP 50 and a 6-point fall
					// leave 44.
					Double dam = e.getDamage();
					e.setDamage(0.0);
					((EarthPony)PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId())).setHP((((EarthPony)PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId())).getHP()) - dam);
				}
			}
		}
	}
	@EventHandler
	public void onAttacked(EntityDamageByEntityEvent e)
	{
		if (e.getEntity() instanceof Player)
		{
			if (PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId()) instanceof EarthPony)
			{
				if (((Player)e.getEntity()).getGameMode() != GameMode.CREATIVE)
				{
					Double dam = e.getDamage();
					e.setDamage(0.0);
					((EarthPony)PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId())).setHP((((EarthPony)PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId())).getHP()) - dam);
				}
			}
		}
	}
}
