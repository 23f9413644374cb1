// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R2.CraftServer;
import org.bukkit.craftbukkit.v1_7_R2.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A logged-in player with the offline-mode UUID of the name. What it is told is printed as
 * "[Name] text" without colour codes and kept for tests.
 */
public class CraftPlayer extends CraftLivingEntity implements Player {
	private final CraftServer server;
	private final String name;
	private final List<String> messages = new ArrayList<String>();
	private final Set<String> permissions = new HashSet<String>();
	private String displayName;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying, playedBefore;
	private int foodLevel = 20;
	private ItemStack itemInHand = new ItemStack(Material.AIR, 0);
	private Scoreboard scoreboard;
	private Location bedSpawn;
	private InventoryView openInventory;

	public CraftPlayer(CraftServer server, CraftWorld world, String name) {
		super(world, new Location(world, 0.5, 64, 0.5), EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), 1.62);
		this.server = server;
		this.name = name;
		this.displayName = name;
	}

	@Override
	public void sendMessage(String message) {
		String text = ChatColor.stripColor(message);
		messages.add(text);
		System.out.println("[" + name + "] " + text);
	}

	public List<String> getMessages() {
		return messages;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	@Override
	public boolean hasPermission(String permission) {
		// An op passes every check here; in Bukkit an op gets only permissions whose default
		// allows ops, unless set otherwise.
		return isOp() || permissions.contains(permission);
	}

	@Override
	public boolean isOp() {
		return server.isOp(name);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isOnline() {
		return server.getPlayerExact(name) == this;
	}

	@Override
	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public void setPlayedBefore(boolean playedBefore) {
		this.playedBefore = playedBefore;
	}

	@Override
	public Location getBedSpawnLocation() {
		return bedSpawn;
	}

	@Override
	public void setBedSpawnLocation(Location location) {
		bedSpawn = location;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	/**
	 * For another mode, PlayerGameModeChangeEvent comes first; unless cancelled the mode is then
	 * applied: creative may fly, any other mode may not and stops flying.
	 */
	@Override
	public void setGameMode(GameMode mode) {
		// A null mode gets through here; CraftBukkit throws IllegalArgumentException.
		if (mode == gameMode) {
			return;
		}
		PlayerGameModeChangeEvent event = new PlayerGameModeChangeEvent(this, mode);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			gameMode = mode;
			setAllowFlight(mode == GameMode.CREATIVE);
		}
	}

	@Override
	public boolean getAllowFlight() {
		return allowFlight;
	}

	/** Taking flight away also ends a flight. */
	@Override
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		if (!flight) {
			flying = false;
		}
	}

	@Override
	public boolean isFlying() {
		return flying;
	}

	@Override
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	@Override
	public int getFoodLevel() {
		return foodLevel;
	}

	@Override
	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	@Override
	public ItemStack getItemInHand() {
		return itemInHand;
	}

	@Override
	public void setItemInHand(ItemStack item) {
		itemInHand = item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	@Override
	public Scoreboard getScoreboard() {
		// Null until setScoreboard; in CraftBukkit a player starts on the main scoreboard.
		return scoreboard;
	}

	@Override
	public void setScoreboard(Scoreboard board) {
		scoreboard = board;
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		openInventory = new InventoryView(inventory);
		return openInventory;
	}

	@Override
	public InventoryView getOpenInventory() {
		// Null until openInventory; CraftBukkit gives the player's own inventory view when nothing
		// else is open.
		return openInventory;
	}
}
