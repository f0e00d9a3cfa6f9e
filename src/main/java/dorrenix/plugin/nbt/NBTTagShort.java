/*
 * Wraps a server NBT short, either created from a Java short or adopted as an existing object.
 */
package dorrenix.plugin.nbt;

public class NBTTagShort implements NBTBase {

	private Object self;

	public NBTTagShort(short s) {
		this(NBTMethods.instantiateNBTTagShort(s));
	}

	public NBTTagShort(Object self) {
		this.self = self;
	}

	@Override
	public Object getSelf() {
		return self;
	}

}
