package com.talronex.tpp3.chat;

import com.talronex.tpp3.PonyPack3;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Puts the pony's class prefix in front of the chat line. An egg has no prefix and chats as
 * before.
 */
public class Formatter implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (PonyPack3.onlinePonies.containsKey(e.getPlayer().getUniqueId()) && PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()).getPrefix() != null) {
			e.setFormat(PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()).getPrefix() + e.getFormat());
		}
	}
}
