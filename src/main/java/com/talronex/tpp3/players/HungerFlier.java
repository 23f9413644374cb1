package com.talronex.tpp3.players;

import com.talronex.tpp3.PonyPack3;

import java.util.UUID;

import org.bukkit.Bukkit;

public class HungerFlier extends FlyingPony{
	private static final long serialVersionUID = 6042328097092698137L;

	public HungerFlier(UUID name) {
		super(name);
	}
	public void startFlying(){
		// The drain loop starts only if the player is already flying.
		flyHunger();
		super.startFlying();
	}
	public void flyHunger(){
		// Takes 1 food point every 60 ticks. The loop ends at the first check where the player
		// isn't flying.
		if(getPlayer().isFlying()){
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PonyPack3.getInstance(), new Runnable() {
				public void run() {
					getPlayer().setFoodLevel(getPlayer().getFoodLevel()-1);
					flyHunger();
				}
			}, 60L);
		}
	}
}
