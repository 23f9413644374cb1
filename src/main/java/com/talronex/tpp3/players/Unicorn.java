/*
 * Implements the type 5 magic class. Its mana is capped at 100 and mirrored into the player's
 * playerManas score, and it holds a fixed list of spells to cycle through. Healing self, healing
 * another player and ice walking are each toggled by a setter that starts a sync task which
 * reschedules itself. Each task costs mana per run unless the player has pony.bypasscost, and ends
 * itself once mana is 40 or less, while refreshMana adds mana back.
 */
package com.talronex.tpp3.players;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.unicorn.IceWalking;
import com.talronex.util.SpellUtilities;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Unicorn extends PonyEgg implements MagicUser{
	private static final long serialVersionUID = 4009751268473315680L;
	/**
	 * The order here is the order cycleSpells steps through; selSpell indexes into it.
	 */
	String spells[] = {"blink","fire","healother","healself","icewalk","throw"};
	int selSpell = 0;
	private boolean healingSelf = false;
	/**
	 * UUID string of the player being healed; the empty string means no one, and both
	 * setHealingOther and the healOther task test for it.
	 */
	private String healingOther = "";
	int mana = 100;
	public Unicorn(UUID playerID){		
		super(playerID);
		ptype = 5;
		this.myClass = ChatColor.GOLD+"Unicorn";
	}
	public int getMana() {return mana; }
	
	/**
	 * Caps only the top, so 99 plus 3 stores 100; the score update is skipped while no playerManas
	 * entry exists for this UUID.
	 */
	public void setMana(int newMana) { 
		mana = newMana; 
		if(mana > 100){
			mana = 100;
		}		
		if(PonyPack3.playerManas.get(playerID)!=null){
			PonyPack3.playerManas.get(playerID).setScore(mana);
		}
	}
	public void refreshMana(final int nptype){
		if(getPlayer()==null || !getPlayer().isOnline()){ return; }
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PonyPack3.getInstance(), new Runnable() {
			public void run() {
				// Gains 3 mana per 10 ticks, only while still a type 5 Unicorn. Otherwise, or once
				// the player is gone, the loop ends.
				if(PonyPack3.onlinePonies.get(playerID) instanceof Unicorn && PonyPack3.onlinePonies.get(playerID).getType()==5){
					setMana(mana+3);
					// The check tests for type 5 directly and the next run gets this pony's own
					// ptype, so nptype is never read.
					refreshMana(ptype);
				}
			}
		}, 10L);		
	}
	public String getSelectedSpell(){
		return spells[selSpell];
	}
	public void cycleSpells(){
		selSpell++;
		// Wraps past the last index: with six spells, index 5 becomes 6, which exceeds 5, so it
		// resets to 0.
		if(selSpell > spells.length-1){
			selSpell = 0;
		}
		getPlayer().sendMessage(ChatColor.AQUA+"Your selected spell is now "+spells[selSpell]+"!");
	}
	public boolean hasSpell(String s){
		for(String s2:spells){
			if(s2.equalsIgnoreCase(s)){
				return true;
			}
		}
		return false;
	}
	public void listSpells(){
		getPlayer().sendMessage(ChatColor.AQUA+"Spells:");
		for(String s:spells){
			getPlayer().sendMessage(ChatColor.GREEN+s);
		}
	}
							//////// Healing ////////	
	public void setHealingOther(){
		// Empty means idle: a Player returned by getTarget with range 3 becomes the target and the
		// loop starts, while any other target leaves it idle without a message. A set target is
		// cleared instead, and the loop sees this on its next run.
		if(healingOther.equals("")){ 
			if(SpellUtilities.getTarget(getPlayer(),3) instanceof Player){
				healingOther=((Player) SpellUtilities.getTarget(getPlayer(),3)).getUniqueId().toString();
				healOther(((Player) SpellUtilities.getTarget(getPlayer(),3)).getUniqueId());
				getPlayer().sendMessage(ChatColor.AQUA+"You are now healing "+((Player) SpellUtilities.getTarget(getPlayer(),3)).getName()+".");
			}
		}else{
			healingOther="";
			getPlayer().sendMessage(ChatColor.AQUA+"You have stopped healing anyone.");
		}
	}
	public void healOther(final UUID s){
		if(getPlayer()==null || !getPlayer().isOnline()){ return; }
		// Runs every 20 ticks while a target is set. At mana 40 or less it stops, and at 41 it
		// still heals. An online target with health 19 or less within 3 blocks gets 2.5 HP through
		// setHP if an EarthPony, else 1 health. Each heal costs 6 mana, equal to what refreshMana
		// adds over 20 ticks.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PonyPack3.getInstance(), new Runnable() {
			public void run() {
				if(healingOther != ""){
					if(mana <= 40 && !getPlayer().hasPermission("pony.bypasscost")){					
						healingOther = "";
						// the target may have gone offline, so look the name up without an online player
						getPlayer().sendMessage(ChatColor.RED+"Not enough mana! You are no longer healing "+Bukkit.getOfflinePlayer(s).getName()+".");
					}else if(Bukkit.getPlayer(s)!=null && Bukkit.getPlayer(s).isOnline() && Bukkit.getPlayer(s).getHealth() <= 19){
							if(getPlayer().getLocation().distance(Bukkit.getPlayer(s).getLocation()) < 3){						
								if(PonyPack3.onlinePonies.get(s) instanceof EarthPony){
									((EarthPony)PonyPack3.onlinePonies.get(s)).setHP(((EarthPony)PonyPack3.onlinePonies.get(s)).getHP()+2.5);
								}else{
									Bukkit.getPlayer(s).setHealth(Bukkit.getPlayer(s).getHealth()+1);
								}
								getPlayer().sendMessage(ChatColor.GREEN+"Their Health: "+(int)Bukkit.getPlayer(s).getHealth()+'\u0010'+".");
								if(!getPlayer().hasPermission("pony.bypasscost")) {
									setMana(mana-6);
								}
								healOther(s);
							}else{
								healingOther="";
								getPlayer().sendMessage(ChatColor.RED+"The player is too far away to heal! You have stopped healing "+Bukkit.getPlayer(s).getName()+".");
							}					
						}else{
							healingOther="";
							getPlayer().sendMessage(ChatColor.AQUA+"The player is at full health or offline. You have stopped healing "+Bukkit.getOfflinePlayer(s).getName()+".");
						}					
					}
			}			
		}, 20L);
	}	
	/**
	 * Turning the heal off only clears the flag, so the pending run finds it false and stops
	 * rescheduling.
	 */
	public void setHealingSelf(){
		if(healingSelf){
			healingSelf = false;
			getPlayer().sendMessage(ChatColor.AQUA+"You have stopped healing yourself.");
		}else{
			healingSelf = true;
			healSelf();
			getPlayer().sendMessage(ChatColor.AQUA+"You are now healing yourself.");
		}
	}
	public void healSelf(){
		if(getPlayer()==null || !getPlayer().isOnline()){ return; }
		// Every 20 ticks heals 1 health for 6 mana, until mana is 40 or less or health is above
		// 19.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PonyPack3.getInstance(), new Runnable() {
			public void run() {
				if(healingSelf){
					if(mana <= 40 && !getPlayer().hasPermission("pony.bypasscost")){	
						healingSelf = false;
						getPlayer().sendMessage(ChatColor.RED+"Not enough mana! You are no longer healing yourself.");
					}else if(getPlayer().getHealth() <= 19){
						getPlayer().setHealth(getPlayer().getHealth()+1);
						if(!getPlayer().hasPermission("pony.bypasscost")) {
							setMana(mana-6);
						}
						healSelf();
					}else{
						healingSelf = false;
						getPlayer().sendMessage(ChatColor.AQUA+"You are at full health. You have stopped healing yourself.");
					}					
				}
			}
		}, 20L);
	}
								//////// icewalking ////////
	public void setIceWalk(){
		// Presence of playerID in IceWalking.iceWalking is the on flag. Turning off changes each
		// listed block that is still ICE back to WATER, then drops the entry. Turning on registers
		// an empty list and starts the loop.
		if(IceWalking.iceWalking.containsKey(playerID)){
			for(Block b:IceWalking.iceWalking.get(playerID)){
				if(b.getType() == Material.ICE){
					b.setType(Material.WATER);
				}
			}
			IceWalking.iceWalking.remove(playerID);
			getPlayer().sendMessage(ChatColor.AQUA+"You are no longer ice walking.");
		}else{
			IceWalking.iceWalking.put(playerID, new CopyOnWriteArrayList<Block>());
			walkOnIce();
			getPlayer().sendMessage(ChatColor.AQUA+"You are now ice walking.");
		}		
	}
	private void walkOnIce(){
		if(getPlayer()==null || !getPlayer().isOnline()){ return; }
		// Every 10 ticks it spends 3 mana, the same rate refreshMana adds; at 40 or less it
		// reverts listed ice and removes the entry, as setIceWalk does.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PonyPack3.getInstance(), new Runnable() {
			public void run() {
				// The walk ends quietly once the player is gone.
				if(getPlayer() != null && IceWalking.iceWalking.containsKey(playerID)){
					if(mana <= 40 && !getPlayer().hasPermission("pony.bypasscost")){					
						getPlayer().sendMessage(ChatColor.RED+"Not enough mana! Stopping your ice walk.");
						for(Block b:IceWalking.iceWalking.get(playerID)){
							if(b.getType() == Material.ICE){
								b.setType(Material.WATER);
							}
						}
						IceWalking.iceWalking.remove(playerID);
					}else{
						if(!getPlayer().hasPermission("pony.bypasscost")){
							setMana(mana-3);
						}
						walkOnIce();	
					}
				}
			}
		}, 10L);
	}
}
