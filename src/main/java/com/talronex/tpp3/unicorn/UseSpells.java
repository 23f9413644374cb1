/*
 * Lets a player whose pony is a MagicUser cast spells by waving a stick. Left click cycles the
 * selected spell, and right click casts it through useSpell. useSpell checks that the pony owns
 * the spell and checks and deducts mana by spell name. It then hands off to a spell class or a
 * Unicorn toggle.
 */
package com.talronex.tpp3.unicorn;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.MagicUser;
import com.talronex.tpp3.players.PonyEgg;
import com.talronex.tpp3.players.Unicorn;
import com.talronex.tpp3.unicorn.spells.Blink;
import com.talronex.tpp3.unicorn.spells.Fire;
import com.talronex.tpp3.unicorn.spells.Throw;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class UseSpells implements Listener {
	
	@EventHandler
	public void onStickWave(PlayerInteractEvent e) {
		// Both the held item and the pony type must match, and clicks other than left or right do
		// nothing.
		if(e.getPlayer().getItemInHand().getType().equals(Material.STICK) && PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()) instanceof MagicUser) {
			if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
				((MagicUser) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).cycleSpells();
			} else if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				useSpell(((MagicUser) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())),((MagicUser) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).getSelectedSpell());
			}
		}
	}
	
	/**
	 * Spell names match case-insensitively, and holders of pony.bypasscost skip both the mana test
	 * and the cost. Each test is a strict greater-than, so the minimum can differ from the cost.
	 * Blink needs 40 and costs 40, fire needs 15 and costs 15, and throw needs 81 and costs 80.
	 * Icewalk, healother and healself need 41 but cost 10, so 41 mana spent on icewalk leaves 31.
	 */
	public static void useSpell(MagicUser user, String s) {
		// An owned spell whose name matches none of the branches below does nothing.
		if(user.hasSpell(s)) {
			if(s.equalsIgnoreCase("blink")) {
				if(user.getMana() > 39 || ((PonyEgg) user).getPlayer().hasPermission("pony.bypasscost")) {
					if(!((PonyEgg) user).getPlayer().hasPermission("pony.bypasscost")) {
						user.setMana(user.getMana()-40);
					}
					Blink.spell(((PonyEgg) user).getPlayer());
				}
			} else if(s.equalsIgnoreCase("fire")) {
				if(user.getMana() > 14 || ((PonyEgg) user).getPlayer().hasPermission("pony.bypasscost")) {
					if(!((PonyEgg) user).getPlayer().hasPermission("pony.bypasscost")) {
						user.setMana(user.getMana()-15);
					}
					Fire.spell(((PonyEgg) user).getPlayer());
				}
			} else if(s.equalsIgnoreCase("icewalk")) {
				if(user.getMana() > 40 || ((PonyEgg) user).getPlayer().hasPermission("pony.bypasscost")) {
					if(!((PonyEgg) user).getPlayer().hasPermission("pony.bypasscost")) {
						user.setMana(user.getMana()-10);
					}
					((Unicorn) user).setIceWalk();
				}
			} else if(s.equalsIgnoreCase("healother")) {
				if(user.getMana() > 40 || ((PonyEgg) user).getPlayer().hasPermission("pony.bypasscost")) {
					if(!((PonyEgg) user).getPlayer().hasPermission("pony.bypasscost")) {
						user.setMana(user.getMana()-10);
					}
					((Unicorn) user).setHealingOther();
				}
			} else if(s.equalsIgnoreCase("healself")) {
				if(user.getMana() > 40 || ((PonyEgg) user).getPlayer().hasPermission("pony.bypasscost")) {
					if(!((PonyEgg) user).getPlayer().hasPermission("pony.bypasscost")) {
						user.setMana(user.getMana()-10);
					}
					((Unicorn) user).setHealingSelf();
				}
			} else if(s.equalsIgnoreCase("throw")) {
				if(user.getMana() > 80 || ((PonyEgg) user).getPlayer().hasPermission("pony.bypasscost")) {
					if(!((PonyEgg) user).getPlayer().hasPermission("pony.bypasscost")) {
						user.setMana(user.getMana()-80);
					}
					Throw.spell(((PonyEgg) user).getPlayer());
				}
			}
		} else if(s.equalsIgnoreCase("list")) {
			// This is reached only when the pony lacks a spell named s, which is why "list" is
			// tested outside the ownership check.
			user.listSpells();
		} else {
			((PonyEgg) user).getPlayer().sendMessage(ChatColor.RED + "You cannot use that spell! Say '/spell list' to list your spells.");
		}
	}

}
