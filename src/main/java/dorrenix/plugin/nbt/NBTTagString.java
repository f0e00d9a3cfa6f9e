/*
 * Wraps a server NBT string. AbstractItemStack uses it to store each item's random id.
 */
package dorrenix.plugin.nbt;

public class NBTTagString implements NBTBase {

	private Object self;

	public NBTTagString(String s) {
		this(NBTMethods.instantiateNBTTagString(s));
	}

	public NBTTagString(Object self) {
		this.self = self;
	}

	@Override
	public Object getSelf() {
		return self;
	}

}
