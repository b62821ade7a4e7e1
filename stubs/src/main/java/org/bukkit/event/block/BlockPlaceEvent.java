// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

public class BlockPlaceEvent extends Event {
	Block block;
	/**
	 * The block here holds only a type id.
	 */
	public BlockPlaceEvent(Player player, int type) { super(player); block = new Block(type); }
	public Block getBlock() { return block; }
}
