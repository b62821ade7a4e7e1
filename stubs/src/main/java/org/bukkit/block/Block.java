// Stand-in for Bukkit's Block.
package org.bukkit.block;

public class Block {
	int type;
	public Block(int type) { this.type = type; }
	public int getTypeId() { return type; }
}
