package dorrenix.plugin.event.update;

import dorrenix.plugin.event.EventDispatcher;

import org.bukkit.plugin.Plugin;

/**
 * Calls an UpdateEvent through the dispatcher on every server tick, from the tick it is made on.
 */
public class Updater {
	
	public Updater(final EventDispatcher ed, Plugin plugin) {
		// Delay 0 and period 1 are counted in ticks, and the task runs on the main thread. The
		// task id is not kept, so only cancelling the plugin's tasks stops it.
		plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				ed.callEvent(new UpdateEvent());
			}
		}, 0L, 1L);
	}
}
