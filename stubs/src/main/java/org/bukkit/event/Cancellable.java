// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.event;

public interface Cancellable {

	boolean isCancelled();

	void setCancelled(boolean cancel);
}
