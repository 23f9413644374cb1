/*
 * Flings the player's spell target at range 5 away from the player, or sends a red error when
 * there is none.
 */
package com.talronex.tpp3.unicorn.spells;

import com.talronex.util.SpellUtilities;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Throw {

	public static void spell(Player p) {
		
		// instanceof is false for null, so having no target falls through to the error message.
		if(SpellUtilities.getTarget(p, 5) instanceof Entity) {
			Entity e = SpellUtilities.getTarget(p, 5);
				// The unit look vector is doubled, then Y is overwritten with 1, so the target
				// gets the same upward lift whatever the pitch.
				e.setVelocity(p.getLocation().getDirection().normalize().multiply(2).setY(1));
		} else {
			p.sendMessage(ChatColor.RED + "Bad target or out of range.");
		}
	}
	
}
