/*
 * Removes the disguise from a Changeling player who deals damage to an entity or takes damage. The
 * player's role comes from the shared online-pony map, and the disguise API does the check and the
 * removal.
 */
package com.talronex.tpp3.changeling;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.Changeling;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class ForceUndisguise implements Listener
{
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent e)
	{
		// Only a Player damager counts here, so an arrow or a mob leaves the shooter's or owner's
		// disguise unchanged.
		if (e.getDamager() instanceof Player)
		{
			if((PonyPack3.onlinePonies.get(((Player)e.getDamager()).getUniqueId()) instanceof Changeling) && PonyPack3.dcAPI.isDisguised((Player) e.getDamager()))
			{
				PonyPack3.dcAPI.undisguisePlayer((Player) e.getDamager());
			}
		}
	}
	@EventHandler
	public void onHurt(EntityDamageEvent e)
	{
		if (e.getEntity() instanceof Player)
		{
			if((PonyPack3.onlinePonies.get(((Player)e.getEntity()).getUniqueId()) instanceof Changeling) && PonyPack3.dcAPI.isDisguised((Player) e.getEntity()))
			{
				PonyPack3.dcAPI.undisguisePlayer((Player) e.getEntity());
			}
		}
	}
}
