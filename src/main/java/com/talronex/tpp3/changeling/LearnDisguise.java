/*
 * When a Changeling hits another player while holding coal, the victim's name is added to the
 * Changeling's disguise list and the Changeling is flagged as selecting a disguise, unless the
 * victim has the pony.nodisguise permission.
 */
package com.talronex.tpp3.changeling;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.Changeling;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class LearnDisguise implements Listener
{
	/**
	 * LOW priority runs before default-priority listeners, and cancelled hits are not ignored, so
	 * a cancelled hit still teaches the disguise.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onAttack(EntityDamageByEntityEvent e)
	{
		if (e.getEntity() instanceof Player)
		{
			if (e.getDamager() instanceof Player)
			{
				if (((Player)e.getDamager()).getItemInHand().getType() == Material.COAL)
				{
					if (PonyPack3.onlinePonies.get(((Player)e.getDamager()).getUniqueId()) instanceof Changeling)
					{
						if (!((Player) e.getEntity()).hasPermission("pony.nodisguise"))
						{
							((Changeling) PonyPack3.onlinePonies.get(((Player)e.getDamager()).getUniqueId())).addDisguise(((Player) e.getEntity()).getName());
							((Changeling) PonyPack3.onlinePonies.get(((Player)e.getDamager()).getUniqueId())).setSelectingDis(true);
						}
					}
				}
			}
		}
	}
}
