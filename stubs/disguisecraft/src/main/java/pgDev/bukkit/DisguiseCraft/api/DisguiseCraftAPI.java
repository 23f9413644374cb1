// Stand-in for the DisguiseCraft plug-in, written from what PonyPack calls: it keeps each player's disguise and shows nothing.
package pgDev.bukkit.DisguiseCraft.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

import pgDev.bukkit.DisguiseCraft.disguise.Disguise;

/** The disguise each player wears, by player. */
public class DisguiseCraftAPI {
	private final Map<UUID, Disguise> disguises = new HashMap<UUID, Disguise>();
	private int lastEntityID = 10000;

	public boolean isDisguised(Player player) {
		return disguises.containsKey(player.getUniqueId());
	}

	public Disguise getDisguise(Player player) {
		return disguises.get(player.getUniqueId());
	}

	public boolean disguisePlayer(Player player, Disguise disguise) {
		disguises.put(player.getUniqueId(), disguise);
		return true;
	}

	public boolean undisguisePlayer(Player player) {
		return disguises.remove(player.getUniqueId()) != null;
	}

	/** A fresh id for the entity that a disguise shows. */
	public int newEntityID() {
		return ++lastEntityID;
	}
}
