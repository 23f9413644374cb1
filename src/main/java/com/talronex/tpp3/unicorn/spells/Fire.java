/*
 * Sets the player's spell target burning for 40 ticks when it is a living entity, or sends a red
 * error otherwise.
 */
package com.talronex.tpp3.unicorn.spells;

import com.talronex.util.SpellUtilities;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Fire {
	
	public static void spell(Player p) {
		
		if(SpellUtilities.getTarget(p, 30) != null && SpellUtilities.getTarget(p, 30) instanceof LivingEntity) {
			SpellUtilities.getTarget(p, 30).setFireTicks(40);
		} else {
			p.sendMessage(ChatColor.RED + "Bad target or out of range.");
		}
	}
	
}
