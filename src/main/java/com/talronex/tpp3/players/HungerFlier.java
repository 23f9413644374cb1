package com.talronex.tpp3.players;

import com.talronex.tpp3.PonyPack3;

import java.util.UUID;

import org.bukkit.Bukkit;

public class HungerFlier extends FlyingPony{
	private static final long serialVersionUID = 6042328097092698137L;
	private transient boolean draining;

	public HungerFlier(UUID playerID) {
		super(playerID);
	}
	public void startFlying(){
		// One drain loop runs per pony, however often flight is started.
		if(!draining){
			draining = true;
			flyHunger();
		}
		super.startFlying();
	}
	public void flyHunger(){
		// Takes 1 food point every 60 ticks while the player is flying, and pauses on the ground.
		// The loop ends once this pony is no longer the player's.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PonyPack3.getInstance(), new Runnable() {
			public void run() {
				if(PonyPack3.onlinePonies.get(playerID) == HungerFlier.this){
					if(getPlayer().isFlying()){
						getPlayer().setFoodLevel(getPlayer().getFoodLevel()-1);
					}
					flyHunger();
				}
			}
		}, 60L);
	}
}
