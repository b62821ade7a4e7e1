// Stand-in for Bukkit's Event.
package org.bukkit.event;

import org.bukkit.entity.Player;

/**
 * Every event here is cancellable, unlike in Bukkit.
 */
public class Event {
	Player player;
	boolean cancelled;
	public Event(Player player) { this.player = player; }
	public Player getPlayer() { return player; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
