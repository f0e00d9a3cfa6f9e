package dorrenix.plugin.event.update;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called once every server tick by the Updater.
 */
public class UpdateEvent extends Event {
	
	/**
	 * This is static because Bukkit finds an event class's handlers through getHandlerList.
	 */
	private static final HandlerList handlers = new HandlerList();
	
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
