package com.talronex.tpp3;

import com.talronex.tpp3.earth.ViciousSheep;
import com.talronex.tpp3.players.PonyEgg;
import com.talronex.tpp3.unicorn.IceWalking;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R2.CraftServer;
import org.bukkit.craftbukkit.v1_7_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Each test gets a new stand-in server in an empty folder, with the plug-ins loaded from their
 * plugin.yml on the test class path and enabled.
 */
abstract class ServerTest {
	CraftServer server;
	CraftWorld world;

	@BeforeEach
	void startServer() throws Exception {
		FileUtils.deleteDirectory(new File("plugins"));
		FileUtils.deleteDirectory(new File("world"));
		start();
	}

	void start() throws Exception {
		server = new CraftServer();
		world = server.getWorld();
		server.getPluginManager().loadPlugins(getClass().getClassLoader());
		server.getPluginManager().enablePlugins();
	}

	/** The plug-in's static state outlives a disable here, as it would not a real restart. */
	@AfterEach
	void stopServer() {
		server.stop();
		PonyPack3.onlinePonies.clear();
		PonyPack3.cooldowns.clear();
		PonyPack3.chests.clear();
		PonyPack3.playerManas.clear();
		PonyPack3.dcAPI = null;
		ViciousSheep.mahSheep.clear();
		IceWalking.iceWalking.clear();
	}

	void restart() throws Exception {
		stopServer();
		start();
	}

	/** A player who joined and was given the class by the console's /psetclass. */
	CraftPlayer pony(String name, String className) {
		CraftPlayer p = server.join(name);
		command(server.getConsoleSender(), "psetclass " + name + " " + className);
		p.getMessages().clear();
		return p;
	}

	void command(org.bukkit.command.CommandSender sender, String line) {
		server.dispatchCommand(sender, line);
	}

	<T extends Event> T fire(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	PlayerInteractEvent click(Player p, Action action, Material inHand) {
		p.setItemInHand(new ItemStack(inHand, 1));
		return fire(new PlayerInteractEvent(p, action, null));
	}

	Block block(int x, int y, int z, Material type) {
		Block b = world.getBlockAt(x, y, z);
		b.setType(type);
		return b;
	}

	PonyEgg ponyOf(Player p) {
		return PonyPack3.onlinePonies.get(p.getUniqueId());
	}

	int sidebar(Player p) {
		return p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScore(p).getScore();
	}

	String lastMessage(CraftPlayer p) {
		return p.getMessages().isEmpty() ? null : p.getMessages().get(p.getMessages().size() - 1);
	}
}
