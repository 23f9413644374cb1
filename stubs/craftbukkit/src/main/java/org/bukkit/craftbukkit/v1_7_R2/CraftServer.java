// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R2.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_7_R2.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_7_R2.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;

/**
 * One world, the players, the plug-ins, the scheduler and the scoreboards. It ticks only when
 * told, so runs are repeatable. Creating it makes it the server that Bukkit hands out.
 */
public class CraftServer implements Server {
	public static final Logger LOG = Logger.getLogger("Server");

	private final CraftWorld world = new CraftWorld("world");
	private final CraftPluginManager pluginManager = new CraftPluginManager(this);
	private final CraftScheduler scheduler = new CraftScheduler();
	private final CraftScoreboardManager scoreboards = new CraftScoreboardManager();
	private final CraftConsoleSender console = new CraftConsoleSender();
	private final Map<String, CraftPlayer> online = new LinkedHashMap<String, CraftPlayer>();
	private final Map<UUID, CraftPlayer> known = new HashMap<UUID, CraftPlayer>();
	private final Set<String> ops = new HashSet<String>();

	public CraftServer() {
		Bukkit.setServer(this);
	}

	/**
	 * The player logs in at the world's spawn and PlayerJoinEvent is fired. They have played before
	 * when the server's folder holds their data.
	 */
	public CraftPlayer join(String name) {
		CraftPlayer player = new CraftPlayer(this, world, name);
		player.setPlayedBefore(dataOf(name).exists());
		known.put(player.getUniqueId(), player);
		online.put(name.toLowerCase(), player);
		player.setScoreboard(scoreboards.getMainScoreboard());
		pluginManager.callEvent(new PlayerJoinEvent(player, name + " joined the game"));
		return player;
	}

	/**
	 * PlayerQuitEvent is fired while the player is still online; then their data is saved and they
	 * leave the world.
	 */
	public void quit(String name) {
		CraftPlayer player = online.get(name.toLowerCase());
		if (player != null) {
			pluginManager.callEvent(new PlayerQuitEvent(player, name + " left the game"));
			try {
				dataOf(player.getName()).getParentFile().mkdirs();
				dataOf(player.getName()).createNewFile();
			} catch (IOException e) {
				LOG.log(Level.SEVERE, "Failed to save player data for " + name, e);
			}
			online.remove(name.toLowerCase());
			player.remove();
		}
	}

	/** The player's data file in the world's folder; this stand-in keeps no more in it than that it exists. */
	private File dataOf(String name) {
		return new File(world.getName() + "/players/" + name + ".dat");
	}

	public CraftPlayer getPlayerExact(String name) {
		return online.get(name.toLowerCase());
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public void setOp(String name, boolean op) {
		if (op) {
			ops.add(name.toLowerCase());
		} else {
			ops.remove(name.toLowerCase());
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	/** The plug-ins are disabled in reverse order with the players still online; then every player leaves. */
	public void stop() {
		pluginManager.disablePlugins();
		for (String name : new ArrayList<String>(online.keySet())) {
			quit(name);
		}
	}

	public CraftConsoleSender getConsoleSender() {
		return console;
	}

	public CraftWorld getWorld() {
		return world;
	}

	@Override
	public Player[] getOnlinePlayers() {
		return online.values().toArray(new Player[0]);
	}

	@Override
	public Player getPlayer(UUID id) {
		CraftPlayer player = known.get(id);
		return player != null && player.isOnline() ? player : null;
	}

	@Override
	public OfflinePlayer getOfflinePlayer(UUID id) {
		return known.get(id);
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public CraftPluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CraftScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public CraftScoreboardManager getScoreboardManager() {
		return scoreboards;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size) {
		return new CraftInventory(size);
	}

	/** "name args": the plug-in's command by name or alias; its usage line when it returns false. */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.trim().split(" +");
		String label = parts[0];
		Command command = pluginManager.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"help\" for help.");
			return false;
		}
		Plugin owner = pluginManager.getCommandOwner(command);
		try {
			if (!owner.onCommand(sender, command, label, Arrays.copyOfRange(parts, 1, parts.length)) && command.getUsage() != null) {
				sender.sendMessage(command.getUsage().replace("<command>", label));
			}
		} catch (Throwable e) {
			LOG.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + owner.getName(), e);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}
}
