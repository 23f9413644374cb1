package com.talronex.tpp3.players;

import com.talronex.tpp3.PonyPack3;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/**
 * Energy-based type 4. Energy refills only while the player is grounded.
 */
public class Zebra extends PonyEgg implements EnergyUser{
	private static final long serialVersionUID = 1910451869969490720L;
	private int energy;
	
	public Zebra(UUID playerID){
		super(playerID);
		energy = 100;
		ptype = 4;
		myClass = ChatColor.DARK_GRAY + "Z" + ChatColor.GRAY + "e" + ChatColor.DARK_GRAY + "b" + ChatColor.GRAY + "r" + ChatColor.DARK_GRAY + "a";
	}
	public int getEnergy() { return energy; }
	
	public void setEnergy(int en) {
		energy = en;
		// Capped at 100, with no lower bound here.
		if(energy > 100){
			energy = 100;
		}		
		if(PonyPack3.playerManas.get(playerID)!=null){
			PonyPack3.playerManas.get(playerID).setScore(energy);
		}
	}
	public void refreshEnergy(final int fPtype){
		if(getPlayer()==null || !getPlayer().isOnline()){ return; }
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PonyPack3.getInstance(), new Runnable() {
			public void run() {
				// Adds 5 energy per 10 ticks. From 0 it refills in 20 cycles, about 10 seconds.
				// The loop keeps running even while flying and stops only when the player is gone
				// or offline. Only the player's current pony refills, not one it replaced.
				if(getPlayer() != null && PonyPack3.onlinePonies.get(getPlayer().getUniqueId()) == Zebra.this && PonyPack3.onlinePonies.get(getPlayer().getUniqueId()).getType()==fPtype && !getPlayer().isFlying()){
					setEnergy(energy+5);
				}
				refreshEnergy(fPtype);
			}
		}, 10L);		
	}
}
