// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.CancellableEvent;

public class EntityRegainHealthEvent extends CancellableEvent {
	private final Entity entity;

	public EntityRegainHealthEvent(Entity entity, double amount) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}
}
