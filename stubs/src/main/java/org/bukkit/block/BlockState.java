// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.block;

import org.bukkit.Material;

/** The state of a block; the stand-in's states read the block itself, so update has nothing to copy. */
public class BlockState {

	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public Material getType() {
		return block.getType();
	}

	/**
	 * This stub writes nothing back and always returns true; in Bukkit, update writes the state to
	 * the world and returns false if the block changed type.
	 */
	public boolean update() {
		return true;
	}
}
