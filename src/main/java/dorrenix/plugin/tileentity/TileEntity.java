/*
 * Wraps a server-internal tile entity object held in self, and answers world, position and ID
 * queries by passing that object to static TileEntityMethods helpers. The world is converted into
 * a Bukkit World.
 */
package dorrenix.plugin.tileentity;

import dorrenix.plugin.nbt.nmsclass.NMSBlockPosition;
import dorrenix.plugin.nbt.nmsclass.NMSClass;
import dorrenix.plugin.nbt.nmsclass.NMSMethods;

import org.bukkit.World;

public class TileEntity implements TileEntityInterface, NMSClass {

	protected Object self;
	
	protected TileEntity(Object self) {
		this.self = self;
	}
	
	@Override
	public World getWorld() {
		return NMSMethods.extractWorldFromNMSWorld(TileEntityMethods.extractNMSWorld(self));
	}

	@Override
	public NMSBlockPosition getBlockPosition() {
		return TileEntityMethods.getBlockPosition(self);
	}

	@Override
	public int getTileEntityID() {
		return TileEntityMethods.extractTileEntityId(self);
	}

	@Override
	public Object getSelf() {
		return self;
	}

}
