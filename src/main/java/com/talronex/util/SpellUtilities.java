package com.talronex.util;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SpellUtilities {
	
	/**
	 * The nearest entity other than p that p is looking at: within range blocks ahead, and no more
	 * than one block off p's line of sight. Null when there is none.
	 */
	public static Entity getTarget(Player p, int range){
		// Measured feet to feet, so a target standing level with p is straight ahead.
		Location from = p.getLocation();
		Vector dir = from.getDirection();
		Entity target = null;
		double nearest = range;
		for(Entity e : p.getNearbyEntities(range, range, range)){
			Vector to = e.getLocation().toVector().subtract(from.toVector());
			double ahead = to.dot(dir);
			// The distance off the line of sight, by Pythagoras.
			if(ahead > 0 && ahead <= nearest && to.lengthSquared() - ahead * ahead <= 1){
				target = e;
				nearest = ahead;
			}
		}
		return target;
	}
}
