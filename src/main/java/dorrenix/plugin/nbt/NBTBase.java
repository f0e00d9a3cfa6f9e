/*
 * Marker for wrappers of server NBT values that can be stored in a compound.
 */
package dorrenix.plugin.nbt;

import dorrenix.plugin.nbt.nmsclass.NMSClass;

public interface NBTBase extends NMSClass {

}
