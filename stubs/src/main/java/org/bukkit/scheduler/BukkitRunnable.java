// Stand-in for the server's BukkitRunnable: a task that the stand-in Server ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private long wait, period;

	/** First run after delay ticks (0 or 1: the next tick), then every period ticks (0: every tick). */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		wait = delay;
		this.period = period;
		Bukkit.getServer().tasks.add(this);
	}

	public void cancel() {
		Bukkit.getServer().tasks.remove(this);
	}

	/** Called by the server once a tick. */
	public void tick() {
		if(--wait > 0) return;
		wait = Math.max(period, 1);
		run();
	}
}
