// Stand-in for the server of the 1.8 era (CraftBukkit side), written for this project's tests and example; not the real server.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;

import net.minecraft.server.v1_8_R3.TileEntityMobSpawner;

public class CraftCreatureSpawner extends BlockState implements CreatureSpawner {

	private final TileEntityMobSpawner spawner;

	public CraftCreatureSpawner(Block block) {
		super(block);
		spawner = (TileEntityMobSpawner) block.getTileEntity();
	}
}
