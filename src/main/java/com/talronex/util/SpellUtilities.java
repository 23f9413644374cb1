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
		Location eye = p.getLocation();
		Vector dir = eye.getDirection();
		Entity target = null;
		double nearest = range;
		for(Entity e : p.getNearbyEntities(range, range, range)){
			Vector to = e.getLocation().toVector().subtract(eye.toVector());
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
