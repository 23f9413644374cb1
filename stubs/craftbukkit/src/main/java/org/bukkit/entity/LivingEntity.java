// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
	double getHealth();

	void setHealth(double health);

	/** Takes the amount from the health; at 0 the entity dies and EntityDeathEvent is fired. */
	void damage(double amount);

	Location getEyeLocation();

	boolean addPotionEffect(PotionEffect effect);

	boolean hasPotionEffect(PotionEffectType type);

	void removePotionEffect(PotionEffectType type);

	String getCustomName();

	void setCustomName(String name);

	void setCustomNameVisible(boolean visible);
}
