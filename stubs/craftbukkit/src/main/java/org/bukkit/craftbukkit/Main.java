// Stand-in for the CraftBukkit 1.7.5 server: the start, reading console lines from standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.bukkit.craftbukkit.v1_7_R2.CraftServer;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;

/**
 * Loads and enables the jars in plugins/, then reads lines: "join NAME", "quit NAME", "op NAME",
 * "NAME /COMMAND ARGS", "tick N", "stop" (also at end of input); anything else is a console
 * command.
 */
public class Main {

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers()) {
			root.removeHandler(handler);
		}
		root.addHandler(new ConsoleHandler() {
			{
				setOutputStream(System.out);
			}
		});
		CraftServer server = new CraftServer();
		List<URL> jars = new ArrayList<URL>();
		File[] files = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : files == null ? new File[0] : files) {
			jars.add(jar.toURI().toURL());
		}
		server.getPluginManager().loadPlugins(new URLClassLoader(jars.toArray(new URL[0]), Main.class.getClassLoader()));
		server.getPluginManager().enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split(" +", 2);
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + line.trim());
			String rest = words.length > 1 ? words[1] : "";
			if (words[0].equals("join")) {
				server.join(rest);
			} else if (words[0].equals("quit")) {
				server.quit(rest);
			} else if (words[0].equals("op")) {
				server.setOp(rest, true);
			} else if (words[0].equals("tick")) {
				server.tick(Integer.parseInt(rest));
			} else if (rest.startsWith("/")) {
				CraftPlayer player = server.getPlayerExact(words[0]);
				if (player == null) {
					System.out.println(words[0] + " is not online");
				} else {
					server.dispatchCommand(player, rest.substring(1));
				}
			} else {
				server.dispatchCommand(server.getConsoleSender(), line.trim());
			}
		}
		server.stop();
	}
}
