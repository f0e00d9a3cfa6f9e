/*
 * Carries the CooldownHandler whose element changed state to Bukkit listeners, who read it back
 * with getCooldownHandler.
 */
package dorrenix.plugin.event;

import dorrenix.plugin.util.CooldownHandler;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when an element of a CooldownHandler goes on or comes off cooldown.
 */
public class CooldownChangeEvent<T> extends Event {
	
	/**
	 * One static list for every T, as Bukkit finds listeners through getHandlerList; a listener
	 * for any element type sees all these events.
	 */
	private static final HandlerList handlers = new HandlerList();
	
	private CooldownHandler<T> cooldownHandler;
	
	public CooldownChangeEvent(CooldownHandler<T> cooldownHandler) {
		this.cooldownHandler = cooldownHandler;
	}
	
	public CooldownHandler<T> getCooldownHandler() {
		return cooldownHandler;
	}
	
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
