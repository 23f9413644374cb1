/*
 * While sprinting, Earth ponies and Alicorns get Speed III (amplifier 2), which is applied when
 * the sprint starts and removed when it stops.
 */
package com.talronex.tpp3.earth;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.Alicorn;
import com.talronex.tpp3.players.EarthPony;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.potion.PotionEffectType;

public class Sprinter implements Listener
{
	@EventHandler
	public void onSprint(PlayerToggleSprintEvent e)
	{
		if ((PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()) instanceof EarthPony) || ((PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()) instanceof Alicorn)))
		{
			if (e.isSprinting())
			{
				// 99999 ticks is about 83 minutes, enough to outlast any sprint.
				e.getPlayer().addPotionEffect(PotionEffectType.SPEED.createEffect(99999, 2));
			}
			else if (e.getPlayer().hasPotionEffect(PotionEffectType.SPEED))
			{
				e.getPlayer().removePotionEffect(PotionEffectType.SPEED);
			}
		}
	}
}
