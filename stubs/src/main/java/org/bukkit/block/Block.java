// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftCreatureSpawner;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.TileEntity;
import net.minecraft.server.v1_8_R3.TileEntityMobSpawner;

/** A block of a stand-in world; a spawner block keeps its tile entity. */
public class Block {

	private final CraftWorld world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private TileEntity tileEntity;

	public Block(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public void setType(Material type) {
		this.type = type;
		tileEntity = null;
		if (type == Material.MOB_SPAWNER) {
			tileEntity = new TileEntityMobSpawner();
			tileEntity.place(world.getHandle(), new BlockPosition(x, y, z), 0);
		}
	}

	public TileEntity getTileEntity() {
		return tileEntity;
	}

	public BlockState getState() {
		return type == Material.MOB_SPAWNER ? new CraftCreatureSpawner(this) : new BlockState(this);
	}
}
