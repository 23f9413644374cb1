// Stand-in for the CraftBukkit 1.7.5 server (Bukkit API), written from what PonyPack calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/** A plug-in's main class. The server calls init before onEnable. */
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private File dataFolder;
	private URL base;
	private Logger logger;
	private boolean enabled;

	/** name and data folder from plugin.yml; base is the folder or jar root that holds plugin.yml. */
	public final void init(Server server, String name, File dataFolder, URL base) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
		this.base = base;
		this.logger = Logger.getLogger(name);
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final Server getServer() {
		return server;
	}

	@Override
	public final File getDataFolder() {
		return dataFolder;
	}

	@Override
	public final Logger getLogger() {
		return logger;
	}

	/** Copies the named file of the plug-in's jar into its data folder. */
	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		if (out.exists() && !replace) {
			return;
		}
		try (InputStream in = new URL(base, resourcePath).openStream()) {
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found", e);
		}
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
