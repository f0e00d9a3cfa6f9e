/*
 * Wraps a server NBT list. The no-argument constructor creates an empty list, and add forwards
 * each wrapped element to NBTMethods.
 */
package dorrenix.plugin.nbt;

public class NBTTagList implements NBTBase {

	private Object self;

	public NBTTagList() {
		this(NBTMethods.instantiateNBTTagList());
	}

	public NBTTagList(Object self) {
		this.self = self;
	}

	public void add(NBTBase addition) {
		NBTMethods.NBTTagList_add(this.self, addition);
	}

	@Override
	public Object getSelf() {
		return this.self;
	}

}
