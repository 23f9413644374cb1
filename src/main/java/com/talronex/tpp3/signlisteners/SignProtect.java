package com.talronex.tpp3.signlisteners;

import com.talronex.tpp3.PonyPack3;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Class signs, those whose first line is a SignText value, can only be broken with pony.admin.
 */
public class SignProtect implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		if (event.getBlock().getType() == Material.WALL_SIGN || event.getBlock().getType() == Material.SIGN_POST) {
			String sign = ((Sign) event.getBlock().getState()).getLine(0);
			for (String s : PonyPack3.classNames) {
				// "Egg" has no SignText, and equals(null) is false.
				if (sign.equals(PonyPack3.aConfig.getConfig().getString("SignText." + s)) && !event.getPlayer().hasPermission("pony.admin")) {
					event.setCancelled(true);
					event.getPlayer().sendMessage(ChatColor.RED + "You can't break a class sign! >:o (No permission.)");
					return;
				}
			}
		}
	}
}
