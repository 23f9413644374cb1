/*
 * Contract for mana and spells; FlyingPony.setEnergy skips its energy score update for any
 * implementer.
 */
package com.talronex.tpp3.players;

public interface MagicUser {
	 public int getMana();
	 public void setMana(int newMana);
	 public void refreshMana(int nptype);
	 public String getSelectedSpell();
	 public void cycleSpells();
	 public boolean hasSpell(String s);
	 public void listSpells();
}
