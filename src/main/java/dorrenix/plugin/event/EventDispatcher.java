package dorrenix.plugin.event;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

/**
 * Registers listeners and calls events on the server's plugin manager for the plugin it was made
 * with.
 */
public class EventDispatcher {
	
	private Plugin plugin;
	
	public EventDispatcher(Plugin plugin) {
		this.plugin = plugin;
	}
	
	public void registerListener(Listener listener) {
		// Listeners are registered under the plugin, so Bukkit unregisters them when the plugin is
		// disabled.
		plugin.getServer().getPluginManager().registerEvents(listener, plugin);
	}
	
	public void callEvent(Event event) {
		// Handlers run before this returns, so the caller can read the event's state afterwards.
		plugin.getServer().getPluginManager().callEvent(event);
	}
}
