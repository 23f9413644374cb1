// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
	String getName();

	File getDataFolder();

	Logger getLogger();

	Server getServer();

	boolean isEnabled();

	void onEnable();

	void onDisable();
}
