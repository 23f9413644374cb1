// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
