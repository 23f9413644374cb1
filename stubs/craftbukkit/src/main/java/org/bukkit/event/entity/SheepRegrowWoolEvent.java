// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Sheep;
import org.bukkit.event.CancellableEvent;

public class SheepRegrowWoolEvent extends CancellableEvent {
	private final Sheep sheep;

	public SheepRegrowWoolEvent(Sheep sheep) {
		this.sheep = sheep;
	}

	public Sheep getEntity() {
		return sheep;
	}
}
