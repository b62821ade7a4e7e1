// Stand-in for Bukkit's PlayerDropItemEvent.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * Carries no dropped item.
 */
public class PlayerDropItemEvent extends Event { public PlayerDropItemEvent(Player player) { super(player); } }
