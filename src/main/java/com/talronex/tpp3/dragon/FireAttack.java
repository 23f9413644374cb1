/*
 * Lets a Dragon player spend stomach coal on a fire attack and refill it by eating coal.
 * Right-clicking with a stick takes 75 coal and sets the entity targeted within range 4 alight.
 * Right-clicking with coal or coal ore adds 20 coal. Players with pony.bypasscost are never
 * charged.
 */
package com.talronex.tpp3.dragon;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.Dragon;
import com.talronex.util.SpellUtilities;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class FireAttack implements Listener
{
	@EventHandler
	public void onFireBlast(PlayerInteractEvent e)
	{
		if (PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()) instanceof Dragon)
		{
			if ((e.getAction() == Action.RIGHT_CLICK_AIR) || (e.getAction() == Action.RIGHT_CLICK_BLOCK))
			{
				if (e.getPlayer().getItemInHand().getType() == Material.STICK)
				{
					// Casting needs more than 50 coal, while bypass holders always pass. The
					// message shows the current count out of 1000.
					if (((Dragon)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).getCoal() <= 50 && !e.getPlayer().hasPermission("pony.bypasscost"))
					{
						e.getPlayer().sendMessage(ChatColor.RED + "Not enough Coal in Stomach! (" + ChatColor.GRAY + ((Dragon)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).getCoal() + "/1000)" + ChatColor.RED + ") Eat some coal?");
					}
					else
					{
						if (!e.getPlayer().hasPermission("pony.bypasscost"))
						{
							((Dragon)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setCoal(((Dragon)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).getCoal() - 75);
						}
						if (SpellUtilities.getTarget(e.getPlayer(), 4) != null)
						{
							// 80 ticks is four seconds of burning at 20 ticks per second.
							SpellUtilities.getTarget(e.getPlayer(), 4).setFireTicks(80);
						}
						else
						{
							e.getPlayer().sendMessage(ChatColor.RED + "No target!");
						}
					}
				} else if ((e.getPlayer().getItemInHand().getType() == Material.COAL_ORE) || (e.getPlayer().getItemInHand().getType() == Material.COAL))
				{
					// Only survival players, or adventure players with pony.bypasscost, lose an
					// item; creative and other adventure players keep it, yet every case gains 20
					// coal.
					if ((e.getPlayer().getGameMode() == GameMode.SURVIVAL) || (e.getPlayer().getGameMode() == GameMode.ADVENTURE && e.getPlayer().hasPermission("pony.bypasscost")))
					{
						// A stack of one is cleared from the hand rather than set to zero.
						if (e.getPlayer().getItemInHand().getAmount() == 1)
						{
							e.getPlayer().setItemInHand(null);
						}
						else
						{
							e.getPlayer().getItemInHand().setAmount(e.getPlayer().getItemInHand().getAmount() - 1); 
						}
					}
					((Dragon)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setCoal(((Dragon)PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).getCoal() + 20);
				}
			}
		}
	}
}
