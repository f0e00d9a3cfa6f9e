// Stand-in for the server's list NBT tag (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

	private final List<NBTBase> list = new ArrayList<>();
	// The type id of the elements, 0 while the list is empty; an element of another type is not added.
	private byte type;

	public void add(NBTBase element) {
		if (list.isEmpty()) {
			type = element.getTypeId();
		}
		// A mismatched element is dropped without the warning the server logs.
		if (element.getTypeId() == type) {
			list.add(element);
		}
	}

	public int size() {
		return list.size();
	}

	/** The element at i when it is a compound, else a new empty compound. */
	public NBTTagCompound get(int i) {
		NBTBase element = g(i);
		return element instanceof NBTTagCompound ? (NBTTagCompound) element : new NBTTagCompound();
	}

	/** The element at i, null when out of range. */
	public NBTBase g(int i) {
		return i >= 0 && i < list.size() ? list.get(i) : null;
	}

	public byte getElementType() {
		return type;
	}

	@Override
	public byte getTypeId() {
		return 9;
	}

	@Override
	public NBTBase clone() {
		NBTTagList copy = new NBTTagList();
		for (NBTBase element : list) {
			copy.add(element.clone());
		}
		return copy;
	}
}
