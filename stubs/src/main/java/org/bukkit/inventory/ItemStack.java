// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.*;

public class ItemStack {
	public int type;
	public short data;
	ItemMeta meta = new ItemMeta();
	/**
	 * The amount argument is ignored.
	 */
	public ItemStack(int type, int amount, short data) { this.type = type; this.data = data; }
	public int getTypeId() { return type; }
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
}
