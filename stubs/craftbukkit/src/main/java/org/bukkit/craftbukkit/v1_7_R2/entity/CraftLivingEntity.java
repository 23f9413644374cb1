// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R2.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Health from 0 to 20, potion effects and a custom name. */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
	private double health = 20;
	private final double eyeHeight;
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<PotionEffectType, PotionEffect>();
	private String customName;

	public CraftLivingEntity(CraftWorld world, Location location, EntityType type, UUID id, double eyeHeight) {
		super(world, location, type, id);
		this.eyeHeight = eyeHeight;
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public void setHealth(double health) {
		// Bounds are fixed at 20 here; Bukkit checks against getMaxHealth().
		if (health < 0 || health > 20) {
			throw new IllegalArgumentException("Health must be between 0 and 20, was " + health);
		}
		this.health = health;
	}

	@Override
	public void damage(double amount) {
		if (dead) {
			return;
		}
		health = Math.max(0, health - amount);
		if (health == 0) {
			dead = true;
			Bukkit.getServer().getPluginManager().callEvent(new EntityDeathEvent(this));
		}
	}

	@Override
	public Location getEyeLocation() {
		return getLocation().add(0, eyeHeight, 0);
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		// Same-type effects are replaced, always returning true; Bukkit keeps the old one and
		// returns false.
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public PotionEffect getPotionEffect(PotionEffectType type) {
		return effects.get(type);
	}

	@Override
	public String getCustomName() {
		return customName;
	}

	@Override
	public void setCustomName(String name) {
		customName = name;
	}

	/**
	 * Does nothing here; Bukkit stores the flag.
	 */
	@Override
	public void setCustomNameVisible(boolean visible) {
	}
}
