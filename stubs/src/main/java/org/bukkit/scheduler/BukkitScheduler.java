// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks on the server's ticks. */
public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	private static class Task {
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(Plugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(plugin, task, currentTick + delay, Math.max(1, period)));
		// List size, reused after cancelTasks; Bukkit returns a unique task id.
		return tasks.size();
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(t -> t.plugin == plugin);
	}

	/** One server tick: every task that is due runs. */
	public void tick() {
		for (Task t : new ArrayList<>(tasks)) {
			if (t.next <= currentTick) {
				t.runnable.run();
				t.next += t.period;
			}
		}
		currentTick++;
	}
}
