/*
 * Earth pony state: HP from 0 to 100, mapped onto the player's 20-point health, a sheep companion
 * with a dead flag, a cooldown, a name, a colour and a sheared flag, and a 27-slot chest kept in
 * the shared PonyPack3.chests map. The constructor also needs the player to be online, since it
 * reads the player's name.
 */
package com.talronex.tpp3.players;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.earth.ViciousSheep;
import com.talronex.util.SerializeInv;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.inventory.Inventory;

public class EarthPony extends PonyEgg {
	private static final long serialVersionUID = 923608344540051726L;
	private Double hp = 100.0;
	private boolean sheepDead = false;
	private int sheepCool = 0;
	private String sheepName;
	private DyeColor sheepColor = DyeColor.LIME;
	private boolean sheared = false;

	public EarthPony(UUID playerID) {
		super(playerID);
		// put replaces any chest already stored under this ID with a new empty one.
		PonyPack3.chests.put(playerID, Bukkit.getServer().createInventory(null, 27));
		// The new empty chest is passed to SerializeInv.serialize right after it is created.
		SerializeInv.serialize(playerID, PonyPack3.chests.get(playerID));
		sheepName = getPlayer().getName() + "'s Sheep";
		myClass = ChatColor.GREEN + "Earth";

	}

	public void setHP(double d) { // Health from 0 to 100, scaled down to the
									// player's 20 health points
		if (d > 100) {
			d = 100;
		} else if (d <= 0) {
			d = 0;
		}
		hp = d;
		if (getPlayer() != null) {
			getPlayer().setHealth(hp / 5);
		}
	}

	public Double getHP() {
		return hp;
	}

	public void setSheepDead(boolean dead) {
		sheepDead = dead;
		if (dead) {
			// A dead sheep starts a 300 cooldown, then ViciousSheep.coolSheep is called with this
			// pony.
			sheepCool = 300;
			ViciousSheep.coolSheep(this);
		}
	}
	
	public boolean getSheepDead() {
		return sheepDead;
	}
	
	public void setSheepCool(int x){
		sheepCool = x;
	}
	
	public int getSheepCool(){
		return sheepCool;
	}
	
	public void setSheepName(String s) {
		// A live sheep in ViciousSheep.mahSheep is renamed at once, and the stored name changes
		// either way.
		if (ViciousSheep.mahSheep.containsKey(playerID))
			ViciousSheep.mahSheep.get(playerID).setCustomName(s);
		sheepName = s;
	}
	
	public String getSheepName() {
		return sheepName;
	}

	public void setSheepColor(DyeColor col) {
		sheepColor = col;
	}
	
	public DyeColor getSheepColor() {
		return sheepColor;
	}

	public Inventory getChest() {
		return PonyPack3.chests.get(playerID);
	}
	
	public void setSheared(boolean sh) {
		sheared = sh;
	}
	
	public boolean getSheared() {
		return sheared;
	}
}
