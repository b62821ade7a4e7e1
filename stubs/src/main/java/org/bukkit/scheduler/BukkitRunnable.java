// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.*;
import org.bukkit.plugin.java.*;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Rescheduling is allowed here; Bukkit throws if the task is already scheduled.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) { BukkitScheduler s = Bukkit.getScheduler(); s.tasks.put(this, new long[] { s.now + delay, period }); }
	public void cancel() { Bukkit.getScheduler().tasks.remove(this); }
}
