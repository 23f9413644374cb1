package com.talronex.tpp3.unicorn.spells;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class Blink {
	
	public static void spell(Player p) {
		
		// The line of sight is walked from the eyes in quarter-block steps, up to 30 blocks. The
		// caster lands above the first block that is not air, at the first height where feet and
		// head are in air, still facing the same way.
		Location eye = p.getEyeLocation();
		Vector step = eye.getDirection().multiply(0.25);
		for(int i = 0; i < 120; i++) {
			Block b = eye.add(step).getBlock();
			if(b.getType() != Material.AIR) {
				Location to = b.getLocation().add(0.5, 1, 0.5);
				while(to.getBlock().getType() != Material.AIR || to.clone().add(0, 1, 0).getBlock().getType() != Material.AIR) {
					to.add(0, 1, 0);
				}
				to.setYaw(p.getLocation().getYaw());
				to.setPitch(p.getLocation().getPitch());
				p.teleport(to);
				return;
			}
		}
		p.sendMessage(ChatColor.RED + "Bad target or out of range.");
	}
	
}
