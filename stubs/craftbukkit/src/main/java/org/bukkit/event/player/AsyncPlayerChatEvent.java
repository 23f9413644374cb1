// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private String format = "<%1$s> %2$s";

	public AsyncPlayerChatEvent(boolean async, Player player, String message) {
		super(player);
	}

	/** Filled with the display name (%1$s) and the message (%2$s). */
	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
