package com.talronex.tpp3.players;

import com.talronex.tpp3.PonyPack3;

import java.util.UUID;

import org.bukkit.ChatColor;

public class Dragon extends HungerFlier {
	private static final long serialVersionUID = 3041243491359273834L;
	/**
	 * This holds the coal count exposed through getCoal and setCoal.
	 */
	private int stomach;

	public Dragon(UUID playerID) {
		super(playerID);
		ptype = 2;
		myClass = ChatColor.GOLD + "Dr" + ChatColor.GREEN + "ag" + ChatColor.AQUA
				+ "on";
	}

	public int getCoal() {
		return stomach;
	}

	public void setCoal(int coal) {
		stomach = coal;
		// Coal is capped at 200 with a warning, and a shot never leaves it below 0. The count is
		// shown through the same score used for mana.
		if (stomach > 200) {
			stomach = 200;
			getPlayer().sendMessage(
					ChatColor.RED + "You can't hold any more coal. (200 Coal in Stomach)");
		}
		if (stomach < 0) {
			stomach = 0;
		}
		if (PonyPack3.playerManas.get(playerID) != null)
			PonyPack3.playerManas.get(playerID).setScore(stomach);
	}
}
