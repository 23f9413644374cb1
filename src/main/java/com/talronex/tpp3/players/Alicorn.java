/*
 * Alicorn is a flying pony with a mana pool and three spells. setMana caps mana at 100 and mirrors
 * it into the player's score entry. refreshMana schedules itself every 10 ticks to regenerate
 * mana. cycleSpells and getSelectedSpell share the selSpell index into the spells array.
 */
package com.talronex.tpp3.players;

import com.talronex.tpp3.PonyPack3;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Alicorn extends FlyingPony implements MagicUser {
	private static final long serialVersionUID = 8275940783864137292L;
	/**
	 * The array order sets the cycle order, and selSpell indexes into it.
	 */
	String[] spells = { "blink", "fire", "throw"};
	int selSpell = 0;
	int mana = 100;

	public Alicorn(UUID playerID) {
		super(playerID);
		ptype = 4;
		myClass = ChatColor.GOLD + "Al" + ChatColor.GREEN + "ico"
				+ ChatColor.AQUA + "rn";
	}

	@Override
	public int getMana() {
		return mana;
	}

	@Override
	public void setMana(int newMana) {
		mana = newMana;
		// Only the upper bound is clamped, so lower values are stored as given.
		if (mana > 100) {
			mana = 100;
		}
		// The score is updated only when PonyPack3.playerManas has an entry for this player.
		if (PonyPack3.playerManas.get(playerID) != null)
			PonyPack3.playerManas.get(playerID).setScore(mana);
	}

	// Regenerates 3 mana every 10 ticks while the player is not flying
	@Override
	public void refreshMana(final int nptype) {
		if (getPlayer() != null) {
				Bukkit.getServer().getScheduler()
						.scheduleSyncDelayedTask(PonyPack3.getInstance(), new Runnable() {
							@Override
							public void run() {
								// Each run reschedules the refresh, so regeneration pauses while the
								// player is flying and stops once they are gone or no longer an Alicorn of type 4.
								if (PonyPack3.onlinePonies.get(playerID) instanceof Alicorn) {
									if (PonyPack3.onlinePonies.get(playerID).getType() == 4) {
										// While flying, the loop keeps running but adds no mana.
										if (!getPlayer().isFlying())
											setMana(mana + 3);
										refreshMana(nptype);
									}
								}
							}
						}, 10L);
		}
	}

	@Override
	public String getSelectedSpell() {
		// selSpell stays in range because cycleSpells wraps it to 0.
		return spells[selSpell];
	}

	@Override
	public void cycleSpells() {
		selSpell++;
		// With three spells, index 2 becomes 3, which is past the end, so it resets to 0.
		if (selSpell > spells.length - 1) {
			selSpell = 0;
		}
		getPlayer().sendMessage(
				ChatColor.AQUA + "Your selected spell is now " + spells[selSpell]
						+ "!");
	}

	@Override
	public boolean hasSpell(String s) {
		for (String s2 : spells) {
			// The match ignores case, so "FIRE" matches "fire".
			if (s2.equalsIgnoreCase(s)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void listSpells() {
		getPlayer().sendMessage(ChatColor.AQUA + "Spells:");
		for (String s : spells) {
			getPlayer().sendMessage(ChatColor.GREEN + s);
		}

	}
}
