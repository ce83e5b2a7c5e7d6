// Minecraft server stand-in.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private record Task(Runnable task, long first, long period) {}
	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, tick + delay, period));
		return tasks.size();
	}

	/**
	 * Runs only when called, not once per server tick as in Bukkit.
	 */
	public void tick() {
		for (Task t : List.copyOf(tasks)) {
			if (tick >= t.first && (tick - t.first) % t.period == 0) t.task.run();
		}
		tick++;
	}
}
