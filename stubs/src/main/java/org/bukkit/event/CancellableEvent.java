// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.event;

/** Base of the stand-in's cancellable events. */
public abstract class CancellableEvent extends Event implements Cancellable {

	/**
	 * All subclasses share this one list; in Bukkit each event class has its own.
	 */
	private static final HandlerList handlers = new HandlerList();
	private boolean cancelled;

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
}
