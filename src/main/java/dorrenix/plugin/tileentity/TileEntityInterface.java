/*
 * Declares the world, block position and numeric ID queries that tile-entity wrappers answer.
 */
package dorrenix.plugin.tileentity;

import dorrenix.plugin.nbt.nmsclass.NMSBlockPosition;

import org.bukkit.World;

public interface TileEntityInterface {
	
	public World getWorld();
	
	public NMSBlockPosition getBlockPosition();
	
	public int getTileEntityID();
	
}
