// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Keeps the loaded plug-ins and hands events to the @EventHandler methods of their listeners. */
public class PluginManager {

	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Registration> registrations = new ArrayList<>();

	private static class Registration {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final int priority;

		Registration(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.priority = method.getAnnotation(EventHandler.class).priority().ordinal();
		}
	}

	public void addPlugin(JavaPlugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public List<JavaPlugin> getPlugins() {
		return new ArrayList<>(plugins.values());
	}

	public boolean isPluginEnabled(String name) {
		Plugin plugin = plugins.get(name);
		return plugin != null && plugin.isEnabled();
	}

	/** A plug-in whose enable throws is logged and disabled, as a server does. */
	public void enablePlugin(JavaPlugin plugin) {
		try {
			plugin.setEnabled(true);
		} catch (Throwable t) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), t);
			disablePlugin(plugin);
		}
	}

	/** A plug-in whose disable throws is logged; it is disabled all the same. */
	public void disablePlugin(JavaPlugin plugin) {
		try {
			plugin.setEnabled(false);
		} catch (Throwable t) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), t);
		}
		registrations.removeIf(r -> r.plugin == plugin);
		plugin.getServer().getScheduler().cancelTasks(plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			// Public methods only; Bukkit also registers private handlers declared on the listener
			// class.
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				registrations.add(new Registration(plugin, listener, m));
		}
		registrations.sort(Comparator.comparingInt(r -> r.priority));
	}

	/** A handler that throws is logged and the others still run. */
	public void callEvent(Event event) {
		for (Registration r : new ArrayList<>(registrations)) {
			// Cancelled events still reach every handler here; Bukkit skips handlers marked
			// ignoreCancelled.
			if (!r.method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				r.method.setAccessible(true);
				r.method.invoke(r.listener, event);
			} catch (IllegalAccessException | InvocationTargetException e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + r.plugin.getName(), e.getCause() == null ? e : e.getCause());
			}
		}
	}
}
