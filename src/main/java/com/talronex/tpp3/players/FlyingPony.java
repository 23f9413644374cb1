package com.talronex.tpp3.players;

import com.talronex.tpp3.PonyPack3;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/**
 * Energy-based flier. Flight is allowed only while this player's queue in PonyPack3.cooldowns is
 * empty.
 */
public class FlyingPony extends PonyEgg implements EnergyUser{
	private static final long serialVersionUID = 6604517503594329370L;
	private boolean stunned;
	/**
	 * True while this pony's stun timer runs. A pony loaded on join has none running yet.
	 */
	private transient boolean stunTiming;
	private int energy;
	
	public FlyingPony(UUID playerID){
		super(playerID);
		stunned = false;
		energy = 100;
		ptype = 0;
		myClass = ChatColor.BLUE + "Pegasus";
	}
	public void startFlying(){
		if(getPlayer() != null){
			// Needs a cooldown list for this UUID. A queued delay keeps flight off until the
			// timers drain the queue; a timer is started only if this pony has none running.
			if(PonyPack3.cooldowns.get(getPlayer().getUniqueId()).size()>0){
				getPlayer().setAllowFlight(false);
				if(!stunTiming){
					stunTime(PonyPack3.cooldowns.get(getPlayer().getUniqueId()).get(0));
				}
			}
			else{
				getPlayer().setAllowFlight(true);
			}
		}
	}
	/**
	 * Needs the player online. The time is queued and a timer is started, so the first timer sees
	 * the queued entry and waits once more.
	 */
	public void stun(int time){
		stunned = true;
		getPlayer().setAllowFlight(false);
		getPlayer().sendMessage(ChatColor.RED+"You've been stunned! D:");
		PonyPack3.cooldowns.get(getPlayer().getUniqueId()).add(time);
		stunTime(time);
	}
	public int getEnergy(){
		return energy;
	}
	public void setEnergy(int en){
		energy = en;
		if(energy > 100){
			energy = 100;
		}
		// Dragon and magic-user (Alicorn) instances skip the playerManas score update: their
		// sidebars show coal and mana.
		if(!(this instanceof Dragon) && !(this instanceof MagicUser)){
			if(PonyPack3.playerManas.get(playerID)!=null){
				PonyPack3.playerManas.get(playerID).setScore(energy);
			}
		}
	}
	public void stunTime(int time){
		// The delay is time * 60 ticks. For example, time 2 gives 120 ticks, about 6 seconds at 20
		// ticks per second.
		stunTiming = true;
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PonyPack3.getInstance(), new Runnable() {
			public void run() {
				// The timer ends quietly once this pony is no longer the player's (quit, another
				// class); startFlying starts it again for the pony that follows.
				if(PonyPack3.onlinePonies.get(playerID) != FlyingPony.this){
					return;
				}
				if(PonyPack3.cooldowns.get(getPlayer().getUniqueId()).size()==0){
					stunTiming = false;
					getPlayer().setAllowFlight(true);
					stunned = false;
					getPlayer().sendMessage(ChatColor.GREEN+"You can fly again!");
				} else{
					// The next delay is read before it is removed. Flight returns only once the
					// queue is empty.
					stunTime(PonyPack3.cooldowns.get(getPlayer().getUniqueId()).get(0));
					PonyPack3.cooldowns.get(getPlayer().getUniqueId()).remove(0);
				}
			}
		}, time * 60);		
	}
	public void refreshEnergy(final int fPtype){
		if(getPlayer()==null || !getPlayer().isOnline()){ return; }
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PonyPack3.getInstance(), new Runnable() {
			public void run() {
				// Adds 5 energy per 10 ticks while grounded, to the player's current pony only. The
				// loop reschedules either way and stops only when the player is gone or offline.
				if(getPlayer() != null && PonyPack3.onlinePonies.get(getPlayer().getUniqueId()) == FlyingPony.this && PonyPack3.onlinePonies.get(getPlayer().getUniqueId()).getType()==fPtype && !getPlayer().isFlying()){
					setEnergy(energy+5);
				}
				refreshEnergy(fPtype);
			}
		}, 10L);
	}
	public boolean stunned(){
		return stunned;
	}
}
