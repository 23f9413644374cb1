/*
 * Defines the type 1 flier, which inherits from HungerFlier both flight that drains food and the
 * grounded energy refill.
 */
package com.talronex.tpp3.players;

import java.util.UUID;

import org.bukkit.ChatColor;

public class Griffon extends HungerFlier implements EnergyUser{
	private static final long serialVersionUID = 6042328097092698137L;
	
	public Griffon(UUID playerID){
		super(playerID);
		ptype = 1;
		myClass = ChatColor.GOLD+"Gr"+ChatColor.WHITE+"iff"+ChatColor.GOLD+"on";
	}
}
