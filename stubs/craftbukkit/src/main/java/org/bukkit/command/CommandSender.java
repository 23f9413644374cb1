// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String permission);

	boolean isOp();
}
