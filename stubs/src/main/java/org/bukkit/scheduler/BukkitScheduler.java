// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.*;

public class BukkitScheduler {
	Map<Runnable, long[]> tasks = new LinkedHashMap<>(); // task: next tick, period
	long now;
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, new long[] { now + delay, 0 }); }
	/**
	 * Runs on the ticking thread, not asynchronously as in Bukkit.
	 */
	public void runTaskLaterAsynchronously(JavaPlugin plugin, Runnable task, long delay) { runTaskLater(plugin, task, delay); }
	public void tick(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			new LinkedHashMap<>(tasks).forEach((task, time) -> {
				if (time[0] > now || !tasks.containsKey(task)) return;
				if (time[1] > 0) time[0] += time[1]; else tasks.remove(task);
				task.run();
			});
		}
	}
}
