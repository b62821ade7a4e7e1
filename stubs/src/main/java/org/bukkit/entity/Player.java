// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.*;

public class Player {
	String name;
	World world;
	PlayerInventory inventory = new PlayerInventory();
	public boolean op;
	public Set<String> permissions = new HashSet<>();
	public Set<Player> hidden = new HashSet<>();
	public Player(String name, World world) { this.name = name; this.world = world; }
	public String getName() { return name; }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(); }
	public boolean isOp() { return op; }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { ItemStack item = inventory.items[inventory.held]; return item != null ? item : new ItemStack(0, 1, (short) 0); }
	public void updateInventory() {}
	public void hidePlayer(Player other) { hidden.add(other); }
	public void showPlayer(Player other) { hidden.remove(other); }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
	/**
	 * Prints the sound as a chat line instead of playing it, and ignores place, volume and pitch.
	 */
	public void playSound(Location at, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }
}
