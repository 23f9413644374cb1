/*
 * Changeling keeps three learned player-name slots and a fixed list of animal types, and applies
 * them through the DisguiseCraft API held in PonyPack3.dcAPI. cycle moves the selection with coal
 * for players and leather for animals. change(Material) toggles the selected disguise on or off
 * with the same items. change(String[]) handles the command form. addDisguise fills slots, and
 * when they are full it asks for a second attack before overwriting the selected slot.
 */
package com.talronex.tpp3.players;

import com.talronex.tpp3.PonyPack3;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;

import pgDev.bukkit.DisguiseCraft.disguise.Disguise;
import pgDev.bukkit.DisguiseCraft.disguise.DisguiseType;

public class Changeling extends HungerFlier {
	private static final long serialVersionUID = 564601794063592283L;
	/**
	 * This flag is only read and written through its getter and setter.
	 */
	boolean selectingDis = false;
	/**
	 * An empty string marks an empty slot, and dissel indexes the selected slot.
	 */
	String dis[] = { "", "", "" };
	int dissel = 0;
	/**
	 * cycle wraps the selection at the end of this array.
	 */
	DisguiseType an[] = { DisguiseType.Bat, DisguiseType.Chicken,
			DisguiseType.Cow, DisguiseType.Horse, DisguiseType.MushroomCow,
			DisguiseType.Ocelot, DisguiseType.Pig, DisguiseType.Sheep,
			DisguiseType.Squid, DisguiseType.Villager, DisguiseType.Wolf };
	/**
	 * This is the index of the selected entry in an.
	 */
	int ansel = 0;
	/**
	 * This holds the name waiting for a confirming second attack while the list is full. Null
	 * means nothing is pending.
	 */
	String addingDis;
	int naddingdis = 4;

	public Changeling(UUID playerID) {
		super(playerID);
		ptype = 3;
		myClass = ChatColor.RED + "Changeling";
	}

	public void setSelectingDis(boolean x) {
		selectingDis = x;
	}

	public boolean getSelectingDis() {
		return selectingDis;
	}

	/**
	 * Materials other than coal and leather are ignored. The selection wraps, so with three slots
	 * dissel goes 2 to 3, which equals dis.length, and resets to 0.
	 */
	public void cycle(Material i) {
		if (i == Material.COAL) {
			dissel += 1;
			if (dissel == dis.length) {
				dissel = 0;
			}
			if (dis[dissel].equals("")) {
				// Empty slots are named 1-based here, so slot 0 reads as "EMPTY BLOCK 1".
				getPlayer().sendMessage(
						ChatColor.AQUA + "Your selected player disguise is now "
								+ ChatColor.RED + "EMPTY BLOCK " + (dissel + 1)
								+ ChatColor.AQUA + "!");
			} else {
				getPlayer().sendMessage(
						ChatColor.AQUA + "Your selected player disguise is now "
								+ dis[dissel] + "!");
			}
		} else if (i == Material.LEATHER) {
			ansel += 1;
			if (ansel == an.length) {
				ansel = 0;
			}
			getPlayer().sendMessage(
					ChatColor.AQUA + "Your selected animal disguise is now "
							+ an[ansel] + "!");
		}
	}

	/**
	 * Each item acts as a toggle. If the current disguise already matches the selection, the
	 * player is undisguised. Otherwise the selected disguise is applied.
	 */
	public void change(Material i) {
		if (i == Material.COAL) {
			if (PonyPack3.dcAPI.isDisguised(getPlayer())) {
				// The current disguise matches when its type is Player and its first data entry is
				// the selected name.
				if (PonyPack3.dcAPI.getDisguise(getPlayer()).type
						.equals(DisguiseType.Player)
						&& PonyPack3.dcAPI.getDisguise(getPlayer()).data.get(
								0).equals(dis[dissel])) {
					PonyPack3.dcAPI.undisguisePlayer(getPlayer());
					getPlayer().sendMessage(
							ChatColor.AQUA + "You feel like yourself again.");
				} else {
					// An empty selected slot reports an error and also removes any current
					// disguise.
					if (dis[dissel].equals("")) {
						getPlayer().sendMessage(
								ChatColor.RED
										+ "You don't have a valid disguise selected!");
						PonyPack3.dcAPI.undisguisePlayer(getPlayer());
						getPlayer().sendMessage(
								ChatColor.AQUA + "You feel like yourself again.");
					} else {
						// This clones the current disguise, keeping its other settings, and swaps
						// in the player type and the selected name.
						PonyPack3.dcAPI.disguisePlayer(getPlayer(),
								PonyPack3.dcAPI.getDisguise(getPlayer()).clone()
										.setSingleData(dis[dissel]).setType(DisguiseType.Player));
						getPlayer().sendMessage(
								ChatColor.AQUA
										+ "You are now disguised as the player "
										+ dis[dissel] + "!");
					}
				}
			} else {
				if (dis[dissel].equals("")) {
					getPlayer()
							.sendMessage(
									ChatColor.RED
											+ "You don't have a valid disguise selected!");
					PonyPack3.dcAPI.undisguisePlayer(getPlayer());
					getPlayer().sendMessage(
							ChatColor.AQUA + "You feel like yourself again.");
				} else {
					// With no current disguise, a new one is built with a fresh entity ID from the
					// API.
					PonyPack3.dcAPI
							.disguisePlayer(getPlayer(), new Disguise(
									PonyPack3.dcAPI.newEntityID(),
									dis[dissel],
									DisguiseType.Player));
					getPlayer().sendMessage(
							ChatColor.AQUA + "You are now disguised as the player "
									+ dis[dissel] + "!");
				}
			}
		} else if (i == Material.LEATHER) {
			if (PonyPack3.dcAPI.isDisguised(getPlayer())) {
				// Only the mob type is compared, so the same animal again turns the disguise off.
				if (PonyPack3.dcAPI.getDisguise(getPlayer()).type
						.equals(an[ansel])) {
					PonyPack3.dcAPI.undisguisePlayer(getPlayer());
					getPlayer().sendMessage(
							ChatColor.AQUA + "You feel like yourself again!");
				} else {
					// Cloning keeps the current disguise's other settings and changes only the
					// type.
					PonyPack3.dcAPI.disguisePlayer(getPlayer(), PonyPack3.dcAPI
							.getDisguise(getPlayer()).clone().setType(an[ansel]));
					getPlayer().sendMessage(
							ChatColor.AQUA + "You are now disguised as the mob "
									+ an[ansel].name() + "!");
				}
			} else {
				PonyPack3.dcAPI.disguisePlayer(getPlayer(), new Disguise(
						PonyPack3.dcAPI.newEntityID(), an[ansel]));
				getPlayer().sendMessage(
						ChatColor.AQUA + "You are now disguised as the mob "
								+ an[ansel].name() + "!");
			}
		}
	}

	/**
	 * The array holds command arguments such as ["mob", "ocelot"] or ["off"].
	 */
	public void change(String s[]) {
		// Two-element arguments are handled, and "off" or "list" alone; anything else gets the
		// syntax help.
		if (s.length == 2 || s.length == 1 && (s[0].equalsIgnoreCase("off") || s[0].equalsIgnoreCase("list"))) {
			// With one argument, s[0] is "off" or "list", so the "player" test fails and
			// short-circuiting keeps s[1] from being read.
			if (s[0].equalsIgnoreCase("player") && s[1] != null) {
				// Only names already learned into a slot can be used, compared without case.
				if (disContains(s[1])) {
					if (PonyPack3.dcAPI.isDisguised(getPlayer())) {
						PonyPack3.dcAPI.disguisePlayer(getPlayer(), PonyPack3.dcAPI
								.getDisguise(getPlayer()).clone()
								.setSingleData(s[1]).setType(DisguiseType.Player));
					} else {
						PonyPack3.dcAPI
								.disguisePlayer(getPlayer(), new Disguise(
										PonyPack3.dcAPI.newEntityID(),
										s[1],
										DisguiseType.Player));
					}
					getPlayer().sendMessage(
							ChatColor.AQUA + "You are now disguised as the player "
									+ s[1] + "!");
				} else {
					getPlayer()
							.sendMessage(
									ChatColor.RED
											+ "You don't have that disguise! Attack a player twice with coal to learn their identity! (It overwrites the currently selected slot.");
				}
			} else if (s[0].equalsIgnoreCase("mob") && s[1] != null) {
				boolean found = false;
				// Mob names are matched case-insensitively against the enum names, and found records
				// whether any matched.
				for (DisguiseType t : an) {
					// The loop goes on after a match, and each enum name is distinct, so at most
					// one entry applies.
					if (t.name().equalsIgnoreCase(s[1])) {
						if (PonyPack3.dcAPI.isDisguised(getPlayer())) {
							PonyPack3.dcAPI.disguisePlayer(getPlayer(), PonyPack3.dcAPI
									.getDisguise(getPlayer()).clone().setType(t));
							getPlayer()
									.sendMessage(
											ChatColor.AQUA
													+ "You are now disguised as the mob "
													+ t.name() + "!");
							found = true;
						} else {
							PonyPack3.dcAPI.disguisePlayer(getPlayer(), new Disguise(
									PonyPack3.dcAPI.newEntityID(), t));
							getPlayer()
									.sendMessage(
											ChatColor.AQUA
													+ "You are now disguised as the mob "
													+ t.name() + "!");
							found = true;
						}
					}
				}
				if (!found) {
					getPlayer().sendMessage(ChatColor.RED + "Invalid mob!");
				}
			} else if (s[0].equalsIgnoreCase("off")) {
				if (PonyPack3.dcAPI.isDisguised(getPlayer())) {
					PonyPack3.dcAPI.undisguisePlayer(getPlayer());
					getPlayer().sendMessage(
							ChatColor.AQUA + "You feel like yourself again.");
				} else {
					getPlayer().sendMessage(ChatColor.RED + "You are not disguised.");
				}
			} else if (s[0].equalsIgnoreCase("list")) {
				getPlayer().sendMessage(ChatColor.AQUA + "List of ANIMAL Disguises:");
				for (DisguiseType t : an) {
					getPlayer().sendMessage(ChatColor.GREEN + t.name());
				}
				getPlayer().sendMessage(ChatColor.AQUA + "List of PLAYER Disguises:");
				// Slots are numbered from 0 here.
				for (int i = 0; i < dis.length; i++) {
					if (dis[i].equals("")) {
						getPlayer().sendMessage(
								ChatColor.RED + "EMPTY SLOT " + i + "\n");
					} else {
						getPlayer().sendMessage(ChatColor.GREEN + dis[i] + "\n");
					}
				}
			} else {
				getPlayer().sendMessage(
						ChatColor.RED
								+ "The syntax is /change (player/mob) (name of player/mob) I.E. '/change mob ocelot' or '/change off'");
				getPlayer()
						.sendMessage(
								ChatColor.AQUA
										+ "You can say /change list to list all available disguise names.");
			}
		} else {
			getPlayer()
					.sendMessage(
							ChatColor.RED
									+ "The syntax is /change (player/mob) (name of player/mob) I.E. '/change mob ocelot' or '/change off'");
			getPlayer().sendMessage(
					ChatColor.AQUA
							+ "You can say /change list to list all available disguise names.");
		}
	}

	private boolean disContains(String s) {
		for (String s2 : dis) {
			if (s2.equalsIgnoreCase(s)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The list is full only when no slot holds an empty string.
	 */
	private boolean disFull() {
		for (String s : dis) {
			if (s.equals("")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Names already known are ignored. Otherwise the name goes into the first empty slot, or it
	 * starts or confirms a replacement when the list is full.
	 */
	public void addDisguise(String s) {
		if (!disContains(s)) {
			if (!disFull()) {
				for (int i = 0; i < dis.length; i++) {
					if (dis[i].equals("")) {
						dis[i] = s;
						// The two cycle calls move the selection forward by two slots, which with
						// three slots is one slot back, for example 0 to 2. Each call also sends
						// the selection message.
						cycle(Material.COAL);
						cycle(Material.COAL);
						break;
					}
				}
			} else {
				// A full list needs a second attack on the same player to overwrite the selected slot
				if (addingDis == null) {
					addingDis = s;
					getPlayer()
							.sendMessage(
									ChatColor.RED
											+ "Your disguise list is full! Attack again to replace your selected disguise with this one.");
					cycle(Material.COAL);
					cycle(Material.COAL);
				} else {
					// A different name on the second attack does nothing and leaves the pending
					// name unchanged.
					if (addingDis.equals(s)) {
						String replaced = dis[dissel];
						dis[dissel] = s;
						// Clearing the pending name means the next full-list attack starts over
						// with a warning.
						addingDis = null;
						getPlayer().sendMessage(
								ChatColor.AQUA + replaced + " replaced with " + s
										+ ".");
					}
				}
			}
		}
	}
}
