/*
 * Makes a server copy of a Bukkit stack at construction. Tag edits apply only to that copy, so
 * toItemStack must be called to get a Bukkit stack that carries them.
 */
package dorrenix.plugin.nbt.nmsclass;

import dorrenix.plugin.nbt.NBTMethods;
import dorrenix.plugin.nbt.NBTTagCompound;

import org.bukkit.inventory.ItemStack;

public class NMSItemStack {

	private Object nmsIt;
	
	public NMSItemStack(ItemStack it) {
		nmsIt = NBTMethods.asNMSCopy(it);
	}
	
	public boolean hasTag() {
		return NBTMethods.nmsIt_hasTag(nmsIt);
	}
	
	public NBTTagCompound getTag() {
		return NBTMethods.nmsIt_getTag(nmsIt);
	}
	
	public void setTag(NBTTagCompound tag) {
		NBTMethods.nmsIt_setTag(nmsIt, tag.getSelf());
	}
	
	public ItemStack toItemStack() {
		return NBTMethods.asCraftMirror(nmsIt);
	}

}
