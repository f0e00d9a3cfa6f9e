/*
 * Wraps a server NBT int, either created from a Java int or adopted as an existing object.
 */
package dorrenix.plugin.nbt;

public class NBTTagInt implements NBTBase {

	private Object self;

	public NBTTagInt(int self) {
		this(NBTMethods.instantiateNBTTagInt(self));
	}

	public NBTTagInt(Object self) {
		this.self = self;
	}

	@Override
	public Object getSelf() {
		return self;
	}

}
