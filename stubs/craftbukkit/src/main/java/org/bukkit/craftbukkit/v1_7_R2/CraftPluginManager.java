// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Loads plug-ins from their plugin.yml, keeps their commands and dispatches events to them. */
public class CraftPluginManager implements PluginManager {
	private final CraftServer server;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final Map<String, Command> commands = new LinkedHashMap<String, Command>();
	private final Map<Command, Plugin> commandOwners = new LinkedHashMap<Command, Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final EventHandler info;

		Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.info = info;
		}
	}

	CraftPluginManager(CraftServer server) {
		this.server = server;
	}

	/**
	 * Reads every plugin.yml that the loader sees and constructs the main classes, each after the
	 * plug-ins named in its depend and softdepend; a missing depend leaves the plug-in out.
	 */
	@SuppressWarnings("unchecked")
	public void loadPlugins(ClassLoader loader) throws Exception {
		List<Map<String, Object>> waiting = new ArrayList<Map<String, Object>>();
		// Every plug-in is loaded through this one shared loader, so each jar sees the others'
		// classes; Bukkit gives each plug-in its own class loader.
		for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
			try (InputStream in = url.openStream()) {
				Map<String, Object> description = (Map<String, Object>) new Yaml().load(in);
				description.put("base", new URL(url, "."));
				waiting.add(description);
			}
		}
		List<String> names = new ArrayList<String>();
		for (Map<String, Object> description : waiting) {
			names.add(String.valueOf(description.get("name")));
		}
		boolean progress = true;
		while (!waiting.isEmpty() && progress) {
			progress = false;
			for (Map<String, Object> description : new ArrayList<Map<String, Object>>(waiting)) {
				List<String> needs = new ArrayList<String>();
				for (String key : new String[] { "depend", "softdepend" }) {
					if (description.get(key) instanceof List) {
						needs.addAll((List<String>) description.get(key));
					}
				}
				boolean ready = true;
				for (String need : needs) {
					if (!plugins.containsKey(need) && (names.contains(need) || ((List<?>) description.getOrDefault("depend", Collections.emptyList())).contains(need))) {
						ready = false;
					}
				}
				if (ready) {
					waiting.remove(description);
					load(description, loader);
					progress = true;
				}
			}
		}
		for (Map<String, Object> description : waiting) {
			CraftServer.LOG.severe("Could not load " + description.get("name") + ": missing or circular dependency");
		}
	}

	@SuppressWarnings("unchecked")
	private void load(Map<String, Object> description, ClassLoader loader) throws Exception {
		String name = String.valueOf(description.get("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(server, name, new File("plugins", name), (URL) description.get("base"));
		plugins.put(name, plugin);
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
				Map<String, Object> values = entry.getValue() == null ? Collections.<String, Object>emptyMap() : entry.getValue();
				List<String> aliases = values.get("aliases") instanceof List ? (List<String>) values.get("aliases") : Collections.<String>emptyList();
				Command command = new Command(entry.getKey(), (String) values.get("usage"));
				commandOwners.put(command, plugin);
				commands.put(entry.getKey().toLowerCase(), command);
				for (String alias : aliases) {
					commands.putIfAbsent(alias.toLowerCase(), command);
				}
			}
		}
	}

	public void enablePlugins() {
		for (JavaPlugin plugin : plugins.values()) {
			CraftServer.LOG.info("Enabling " + plugin.getName());
			try {
				plugin.setEnabled(true);
			} catch (Throwable e) {
				CraftServer.LOG.log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
			}
		}
	}

	/** In reverse order of loading; each plug-in's handlers and tasks go with it. */
	public void disablePlugins() {
		List<JavaPlugin> reverse = new ArrayList<JavaPlugin>(plugins.values());
		Collections.reverse(reverse);
		for (JavaPlugin plugin : reverse) {
			if (plugin.isEnabled()) {
				CraftServer.LOG.info("Disabling " + plugin.getName());
				try {
					plugin.setEnabled(false);
				} catch (Throwable e) {
					CraftServer.LOG.log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
				}
			}
			handlers.removeIf(h -> h.plugin == plugin);
			server.getScheduler().cancelTasks(plugin);
		}
	}

	public Command getCommand(String label) {
		return commands.get(label.toLowerCase());
	}

	public Plugin getCommandOwner(Command command) {
		return commandOwners.get(command);
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found and invoked without setAccessible, where Bukkit also
		// registers the listener class's own declared non-public handlers and makes them
		// accessible.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler info = method.getAnnotation(EventHandler.class);
			if (info != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Handler(plugin, listener, method, info));
			}
		}
	}

	/**
	 * Each handler whose parameter is the event's class or a superclass of it, LOWEST to MONITOR,
	 * in registration order within a priority; ignoreCancelled handlers are skipped once the event
	 * is cancelled. A handler's exception is logged and the others still run.
	 */
	@Override
	public void callEvent(Event event) {
		List<Handler> snapshot = new ArrayList<Handler>(handlers);
		for (EventPriority priority : EventPriority.values()) {
			for (Handler handler : snapshot) {
				if (handler.info.priority() != priority || !handler.method.getParameterTypes()[0].isInstance(event)) {
					continue;
				}
				if (handler.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
					continue;
				}
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					CraftServer.LOG.log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
