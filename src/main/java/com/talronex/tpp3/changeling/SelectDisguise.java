/*
 * Handles a Changeling's left clicks. The first left click after LearnDisguise sets the selecting
 * flag only clears that flag. Each later left click cycles the disguise choice, using the held
 * item's material.
 */
package com.talronex.tpp3.changeling;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.Changeling;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SelectDisguise implements Listener
{
	@EventHandler(priority = EventPriority.HIGH)
	public void onInteract(PlayerInteractEvent e)
	{
		if (PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()) instanceof Changeling)
		{
			if ((e.getAction() == Action.LEFT_CLICK_AIR) || (e.getAction() == Action.LEFT_CLICK_BLOCK))
			{
				// The flag uses up exactly one left click, so that click does not also cycle the
				// selection.
				if (((Changeling)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).getSelectingDis())
				{
					((Changeling)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSelectingDis(false);
				}
				else
				{
					((Changeling)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).cycle(e.getPlayer().getItemInHand().getType());
				}
			}
		}
	}
}
