/*
 * Turns a player's choice of class into a new class object, either from a right-click on a sign
 * whose first line matches configured text or from a player name and class word passed to
 * setClass. Both paths follow the same steps in the same order: drop the player's entry from
 * PonyPack3.onlinePonies, build the class object keyed by UUID, give it a colour-translated prefix
 * from aConfig, put it back in the map, save it with PonySerializer, message the player and call
 * PonyPack3.spawnPlayer. After the class choice, both paths remove any tracked sheep for a player
 * whose current entry is not an EarthPony, then register the player with PoniWatch.
 */
package com.talronex.tpp3.signlisteners;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.earth.ViciousSheep;
import com.talronex.tpp3.players.Alicorn;
import com.talronex.tpp3.players.Changeling;
import com.talronex.tpp3.players.Dragon;
import com.talronex.tpp3.players.EarthPony;
import com.talronex.tpp3.players.FlyingPony;
import com.talronex.tpp3.players.Griffon;
import com.talronex.tpp3.players.Unicorn;
import com.talronex.tpp3.players.Zebra;
import com.talronex.tpp3.spawnlisteners.PoniWatch;
import com.talronex.util.PonySerializer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Holds no fields of its own; the class objects, sheep and watch list it changes all live in
 * static members of PonyPack3, ViciousSheep and PoniWatch.
 */
public class ClassSelection implements Listener {

	/**
	 * Receives every player interaction, so the first check must discard all events that are not
	 * sign clicks before any config lookup.
	 */
	@EventHandler
	public void selectClass(PlayerInteractEvent event) {
		// The short-circuit && means getClickedBlock is only read for RIGHT_CLICK_BLOCK, since for
		// actions such as RIGHT_CLICK_AIR it can be null; both wall signs and standing signs
		// count.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK && (event.getClickedBlock().getType() == Material.WALL_SIGN || event.getClickedBlock().getType() == Material.SIGN_POST)) {
			// Only the first line of the sign is read, and it is compared with case-sensitive
			// equals, so the sign text must match the SignText value character for character.
			String sign = ((Sign) event.getClickedBlock().getState()).getLine(0);
			// Each branch needs two keys from two configs: the sign text from aConfig and the
			// enabled flag from config. The chain stops at the first match, so if two SignText
			// values are equal the earlier class wins. A sign matching a class whose flag is false
			// falls through every branch and changes nothing.
			if (sign.equals(PonyPack3.aConfig.getConfig().getString("SignText.Alicorn")) && PonyPack3.config.getConfig().getBoolean("Class-Options.Alicorn-Enabled")) {
				// The previous class object is discarded, so nothing from the old class carries
				// over to the new one.
				PonyPack3.onlinePonies.remove(event.getPlayer().getUniqueId());
				Alicorn pony = new Alicorn(event.getPlayer().getUniqueId());
				// replaceAll turns every & into the § colour marker, so a prefix such as "&b[A]"
				// becomes "§b[A]". If the Prefixes key is missing, getString returns null and this
				// call throws before the map is touched again.
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Alicorn").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(event.getPlayer().getUniqueId(), pony);
				// Saving after the put means the stored object and the one in the map are the same
				// instance.
				PonySerializer.serialize(event.getPlayer().getUniqueId(), pony);
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now an Alicorn!");
				// The second argument is a config-style key, not a Java class name: "Pegasus" for
				// FlyingPony and "Earth" for EarthPony.
				PonyPack3.spawnPlayer(event.getPlayer(), "Alicorn");
			} else if (sign.equals(PonyPack3.aConfig.getConfig().getString("SignText.Unicorn")) && PonyPack3.config.getConfig().getBoolean("Class-Options.Unicorn-Enabled")) {
				PonyPack3.onlinePonies.remove(event.getPlayer().getUniqueId());
				Unicorn pony = new Unicorn(event.getPlayer().getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Unicorn").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(event.getPlayer().getUniqueId(), pony);
				PonySerializer.serialize(event.getPlayer().getUniqueId(), pony);
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Unicorn!");
				PonyPack3.spawnPlayer(event.getPlayer(), "Unicorn");
			} else if (sign.equals(PonyPack3.aConfig.getConfig().getString("SignText.Pegasus")) && PonyPack3.config.getConfig().getBoolean("Class-Options.Pegasus-Enabled")) {
				PonyPack3.onlinePonies.remove(event.getPlayer().getUniqueId());
				// The Pegasus sign builds a FlyingPony.
				FlyingPony pony = new FlyingPony(event.getPlayer().getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Pegasus").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(event.getPlayer().getUniqueId(), pony);
				PonySerializer.serialize(event.getPlayer().getUniqueId(), pony);
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Pegasus!");
				PonyPack3.spawnPlayer(event.getPlayer(), "Pegasus");
			} else if (sign.equals(PonyPack3.aConfig.getConfig().getString("SignText.Earth")) && PonyPack3.config.getConfig().getBoolean("Class-Options.Earth-Enabled")) {
				PonyPack3.onlinePonies.remove(event.getPlayer().getUniqueId());
				EarthPony pony = new EarthPony(event.getPlayer().getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Earth").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(event.getPlayer().getUniqueId(), pony);
				PonySerializer.serialize(event.getPlayer().getUniqueId(), pony);
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now an Earth Pony!");
				PonyPack3.spawnPlayer(event.getPlayer(), "Earth");
			} else if (sign.equals(PonyPack3.aConfig.getConfig().getString("SignText.Griffon")) && PonyPack3.config.getConfig().getBoolean("Class-Options.Griffon-Enabled")) {
				PonyPack3.onlinePonies.remove(event.getPlayer().getUniqueId());
				Griffon pony = new Griffon(event.getPlayer().getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Griffon").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(event.getPlayer().getUniqueId(), pony);
				PonySerializer.serialize(event.getPlayer().getUniqueId(), pony);
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Griffon!");
				PonyPack3.spawnPlayer(event.getPlayer(), "Griffon");
			} else if (sign.equals(PonyPack3.aConfig.getConfig().getString("SignText.Zebra")) && PonyPack3.config.getConfig().getBoolean("Class-Options.Zebra-Enabled")) {
				PonyPack3.onlinePonies.remove(event.getPlayer().getUniqueId());
				Zebra pony = new Zebra(event.getPlayer().getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Zebra").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(event.getPlayer().getUniqueId(), pony);
				PonySerializer.serialize(event.getPlayer().getUniqueId(), pony);
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Zebra!");
				PonyPack3.spawnPlayer(event.getPlayer(), "Zebra");
			} else if (sign.equals(PonyPack3.aConfig.getConfig().getString("SignText.Changeling")) && PonyPack3.config.getConfig().getBoolean("Class-Options.Changeling-Enabled")) {
				PonyPack3.onlinePonies.remove(event.getPlayer().getUniqueId());
				Changeling pony = new Changeling(event.getPlayer().getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Changeling").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(event.getPlayer().getUniqueId(), pony);
				PonySerializer.serialize(event.getPlayer().getUniqueId(), pony);
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Changeling!");
				PonyPack3.spawnPlayer(event.getPlayer(), "Changeling");
			} else if (sign.equals(PonyPack3.aConfig.getConfig().getString("SignText.Dragon")) && PonyPack3.config.getConfig().getBoolean("Class-Options.Dragon-Enabled")) {
				PonyPack3.onlinePonies.remove(event.getPlayer().getUniqueId());
				Dragon pony = new Dragon(event.getPlayer().getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Dragon").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(event.getPlayer().getUniqueId(), pony);
				PonySerializer.serialize(event.getPlayer().getUniqueId(), pony);
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Dragon!");
				PonyPack3.spawnPlayer(event.getPlayer(), "Dragon");
			}
			// Also runs when no branch matched. In that case the map still holds the old class, so
			// an Earth Pony clicking a disabled sign keeps its sheep, while a Unicorn loses it. A
			// player with no entry gets null, and instanceof on null is false, so that player's
			// sheep is removed too.
			if (!(PonyPack3.onlinePonies.get(event.getPlayer().getUniqueId()) instanceof EarthPony)) {
				if (ViciousSheep.mahSheep.containsKey(event.getPlayer().getUniqueId())) {
					// The stored sheep's remove() is called before its map entry is dropped,
					// because after the map removal the reference could no longer be looked up.
					ViciousSheep.mahSheep.get(event.getPlayer().getUniqueId()).remove();
					ViciousSheep.mahSheep.remove(event.getPlayer().getUniqueId());
				}
			}
			// Reached on every sign right-click, whether or not the class changed.
			PoniWatch.addPlayer(event.getPlayer());
		}
	}
	
	@SuppressWarnings("deprecation")
	public static void setClass(CommandSender sender, String pName, String pClass) {
		if (pClass.equalsIgnoreCase("alicorn") && PonyPack3.config.getConfig().getBoolean("Class-Options.Alicorn-Enabled")) {
				PonyPack3.onlinePonies.remove(PonyPack3.getPlayer(pName).getUniqueId());
				Alicorn pony = new Alicorn(PonyPack3.getPlayer(pName).getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Alicorn").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonySerializer.serialize(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonyPack3.getPlayer(pName).sendMessage(ChatColor.AQUA + "You are now an Alicorn!");
				PonyPack3.spawnPlayer(PonyPack3.getPlayer(pName), "Alicorn");
		
		} else if (pClass.equalsIgnoreCase("unicorn") && PonyPack3.config.getConfig().getBoolean("Class-Options.Unicorn-Enabled")) {
				PonyPack3.onlinePonies.remove(PonyPack3.getPlayer(pName).getUniqueId());
				Unicorn pony = new Unicorn(PonyPack3.getPlayer(pName).getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Unicorn").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonySerializer.serialize(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonyPack3.getPlayer(pName).sendMessage(ChatColor.AQUA + "You are now a Unicorn!");
				PonyPack3.spawnPlayer(PonyPack3.getPlayer(pName), "Unicorn");
		
		} else if (pClass.equalsIgnoreCase("pegasus") && PonyPack3.config.getConfig().getBoolean("Class-Options.Pegasus-Enabled")) {
				PonyPack3.onlinePonies.remove(PonyPack3.getPlayer(pName).getUniqueId());
				FlyingPony pony = new FlyingPony(PonyPack3.getPlayer(pName).getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Pegasus").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonySerializer.serialize(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonyPack3.getPlayer(pName).sendMessage(ChatColor.AQUA + "You are now a Pegasus!");
				PonyPack3.spawnPlayer(PonyPack3.getPlayer(pName), "Pegasus");
			
		} else if (pClass.equalsIgnoreCase("earth") && PonyPack3.config.getConfig().getBoolean("Class-Options.Earth-Enabled")) {
				PonyPack3.onlinePonies.remove(PonyPack3.getPlayer(pName).getUniqueId());
				EarthPony pony = new EarthPony(PonyPack3.getPlayer(pName).getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Earth").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonySerializer.serialize(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonyPack3.getPlayer(pName).sendMessage(ChatColor.AQUA + "You are now an Earth Pony!");
				PonyPack3.spawnPlayer(PonyPack3.getPlayer(pName), "Earth");
			
		} else if (pClass.equalsIgnoreCase("griffon") && PonyPack3.config.getConfig().getBoolean("Class-Options.Griffon-Enabled")) {
				PonyPack3.onlinePonies.remove(PonyPack3.getPlayer(pName).getUniqueId());
				Griffon pony = new Griffon(PonyPack3.getPlayer(pName).getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Griffon").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonySerializer.serialize(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonyPack3.getPlayer(pName).sendMessage(ChatColor.AQUA + "You are now a Griffon!");
				PonyPack3.spawnPlayer(PonyPack3.getPlayer(pName), "Griffon");
			
		} else if (pClass.equalsIgnoreCase("zebra") && PonyPack3.config.getConfig().getBoolean("Class-Options.Zebra-Enabled")) {
				PonyPack3.onlinePonies.remove(PonyPack3.getPlayer(pName).getUniqueId());
				Zebra pony = new Zebra(PonyPack3.getPlayer(pName).getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Zebra").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonySerializer.serialize(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonyPack3.getPlayer(pName).sendMessage(ChatColor.AQUA + "You are now a Zebra!");
				PonyPack3.spawnPlayer(PonyPack3.getPlayer(pName), "Zebra");
			
		} else if (pClass.equalsIgnoreCase("changeling") && PonyPack3.config.getConfig().getBoolean("Class-Options.Changeling-Enabled")) {
				PonyPack3.onlinePonies.remove(PonyPack3.getPlayer(pName).getUniqueId());
				Changeling pony = new Changeling(PonyPack3.getPlayer(pName).getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Changeling").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonySerializer.serialize(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonyPack3.getPlayer(pName).sendMessage(ChatColor.AQUA + "You are now a Changeling!");
				PonyPack3.spawnPlayer(PonyPack3.getPlayer(pName), "Changeling");
		
		} else if (pClass.equalsIgnoreCase("dragon") && PonyPack3.config.getConfig().getBoolean("Class-Options.Dragon-Enabled")) {
				PonyPack3.onlinePonies.remove(PonyPack3.getPlayer(pName).getUniqueId());
				Dragon pony = new Dragon(PonyPack3.getPlayer(pName).getUniqueId());
				pony.setPrefix(PonyPack3.aConfig.getConfig().getString("Prefixes.Dragon").replaceAll("&", "§"));
				PonyPack3.onlinePonies.put(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonySerializer.serialize(PonyPack3.getPlayer(pName).getUniqueId(), pony);
				PonyPack3.getPlayer(pName).sendMessage(ChatColor.AQUA + "You are now a Dragon!");
				PonyPack3.spawnPlayer(PonyPack3.getPlayer(pName), "Dragon");
		
		} else {
			// Covers both unknown words and known classes that are switched off; the target's
			// existing class object is left in place.
			sender.sendMessage(ChatColor.RED + "Invalid class!");
		}
		// This cleanup still runs after a rejected class, judged by whatever class the target
		// already had, exactly as in the sign path.
		if (!(PonyPack3.onlinePonies.get(PonyPack3.getPlayer(pName).getUniqueId()) instanceof EarthPony)) {
			if (ViciousSheep.mahSheep.containsKey(PonyPack3.getPlayer(pName).getUniqueId())) {
				ViciousSheep.mahSheep.get(PonyPack3.getPlayer(pName).getUniqueId()).remove();
				ViciousSheep.mahSheep.remove(PonyPack3.getPlayer(pName).getUniqueId());
			}
		}
		// The target is registered with PoniWatch even when the class was rejected.
		PoniWatch.addPlayer(PonyPack3.getPlayer(pName));
	}
}
