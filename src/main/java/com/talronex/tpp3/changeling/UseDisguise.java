/*
 * On each right click at air or a block, a Changeling's held item material is passed to the
 * Changeling's change method; other players and other actions are ignored.
 */
package com.talronex.tpp3.changeling;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.Changeling;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class UseDisguise implements Listener
{
	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		if (PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()) instanceof Changeling)
		{
			// Left clicks are left to SelectDisguise.
			if ((e.getAction() == Action.RIGHT_CLICK_AIR) || (e.getAction() == Action.RIGHT_CLICK_BLOCK))
			{
				((Changeling)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).change(e.getPlayer().getItemInHand().getType());
			}
		}
	}
}
