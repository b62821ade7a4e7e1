// Stand-in for Bukkit's PlayerQuitEvent.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * Carries no quit message.
 */
public class PlayerQuitEvent extends Event { public PlayerQuitEvent(Player player) { super(player); } }
