// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

public class PlayerInventory {
	public ItemStack[] items = new ItemStack[36];
	/**
	 * No 0 to 8 range check, unlike Bukkit.
	 */
	public int held;
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public void remove(int type) { for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].type == type) items[i] = null; }
}
