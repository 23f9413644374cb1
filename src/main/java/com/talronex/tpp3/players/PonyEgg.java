package com.talronex.tpp3.players;

import java.io.Serializable;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A player who has not chosen a class yet, and the base of every pony class. It is saved with
 * Java serialization, so it holds the player's UUID and never the Player.
 */
public class PonyEgg implements Serializable {
	private static final long serialVersionUID = 2937310456192874633L;
	protected UUID playerID;
	/**
	 * The refresh loops compare this with the number they were started with. -1 is no class's.
	 */
	protected int ptype;
	protected String myClass;
	private String prefix;

	public PonyEgg(UUID playerID) {
		this.playerID = playerID;
		ptype = -1;
		myClass = ChatColor.WHITE + "Egg";
	}

	/**
	 * The online player, or null when they are offline.
	 */
	public Player getPlayer() {
		return Bukkit.getPlayer(playerID);
	}

	public int getType() {
		return ptype;
	}

	public void setPrefix(String p) {
		prefix = p;
	}

	/**
	 * Null until a class with a prefix is chosen.
	 */
	public String getPrefix() {
		return prefix;
	}

	public void sendInfo(CommandSender sender) {
		sender.sendMessage(ChatColor.AQUA + getPlayer().getName() + " (" + getPlayer().getDisplayName() + ChatColor.AQUA + ") is a " + myClass + ChatColor.AQUA + ".");
	}
}
