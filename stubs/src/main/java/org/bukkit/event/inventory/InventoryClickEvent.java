// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class InventoryClickEvent extends Event {
	public InventoryClickEvent(Player player) { super(player); }
	/**
	 * Returns Player here; Bukkit returns HumanEntity.
	 */
	public Player getWhoClicked() { return getPlayer(); }
}
