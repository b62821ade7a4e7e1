// Stand-in for Bukkit's PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * Carries no join message.
 */
public class PlayerJoinEvent extends Event { public PlayerJoinEvent(Player player) { super(player); } }
