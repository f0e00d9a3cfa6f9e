// Stand-in for the server's compound NBT tag (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {

	/**
	 * Keys and clone copies iterate in insertion order here, unlike the server's compound, whose
	 * hash map gives no fixed key order.
	 */
	private final Map<String, NBTBase> map = new LinkedHashMap<>();

	public NBTTagCompound() {
	}

	public Set<String> c() {
		return map.keySet();
	}

	public void set(String key, NBTBase value) {
		map.put(key, value);
	}

	public void setByte(String key, byte value) {
		set(key, new NBTTagByte(value));
	}

	public void setShort(String key, short value) {
		set(key, new NBTTagShort(value));
	}

	public void setInt(String key, int value) {
		set(key, new NBTTagInt(value));
	}

	public void setLong(String key, long value) {
		set(key, new NBTTagLong(value));
	}

	public void setFloat(String key, float value) {
		set(key, new NBTTagFloat(value));
	}

	public void setDouble(String key, double value) {
		set(key, new NBTTagDouble(value));
	}

	public void setString(String key, String value) {
		set(key, new NBTTagString(value));
	}

	public void setByteArray(String key, byte[] value) {
		set(key, new NBTTagByteArray(value));
	}

	public void setIntArray(String key, int[] value) {
		set(key, new NBTTagIntArray(value));
	}

	public void setBoolean(String key, boolean value) {
		setByte(key, (byte) (value ? 1 : 0));
	}

	public NBTBase get(String key) {
		return map.get(key);
	}

	public boolean hasKey(String key) {
		return map.containsKey(key);
	}

	/** type 99 stands for any number type (1 to 6). */
	public boolean hasKeyOfType(String key, int type) {
		byte id = map.containsKey(key) ? map.get(key).getTypeId() : 0;
		return id != 0 && (id == type || type == 99 && id <= 6);
	}

	public void remove(String key) {
		map.remove(key);
	}

	public NBTTagCompound getCompound(String key) {
		return hasKeyOfType(key, 10) ? (NBTTagCompound) map.get(key) : new NBTTagCompound();
	}

	// A number stored under any number type, else 0.
	private Number number(String key) {
		NBTBase tag = map.get(key);
		switch (tag == null ? 0 : tag.getTypeId()) {
		case 1: return ((NBTTagByte) tag).getValue();
		case 2: return ((NBTTagShort) tag).getValue();
		case 3: return ((NBTTagInt) tag).getValue();
		case 4: return ((NBTTagLong) tag).getValue();
		case 5: return ((NBTTagFloat) tag).getValue();
		case 6: return ((NBTTagDouble) tag).getValue();
		default: return 0;
		}
	}

	public byte getByte(String key) {
		return number(key).byteValue();
	}

	public short getShort(String key) {
		return number(key).shortValue();
	}

	public int getInt(String key) {
		return number(key).intValue();
	}

	public long getLong(String key) {
		return number(key).longValue();
	}

	public float getFloat(String key) {
		return number(key).floatValue();
	}

	public double getDouble(String key) {
		return number(key).doubleValue();
	}

	public String getString(String key) {
		return hasKeyOfType(key, 8) ? ((NBTTagString) map.get(key)).getValue() : "";
	}

	public byte[] getByteArray(String key) {
		return hasKeyOfType(key, 7) ? ((NBTTagByteArray) map.get(key)).getValue() : new byte[0];
	}

	public int[] getIntArray(String key) {
		return hasKeyOfType(key, 11) ? ((NBTTagIntArray) map.get(key)).getValue() : new int[0];
	}

	public boolean getBoolean(String key) {
		return getByte(key) != 0;
	}

	/** The stored list when its elements are of the type or it is empty, else a new empty list. */
	public NBTTagList getList(String key, int type) {
		if (hasKeyOfType(key, 9)) {
			NBTTagList list = (NBTTagList) map.get(key);
			if (list.size() == 0 || list.getElementType() == type) {
				return list;
			}
		}
		return new NBTTagList();
	}

	@Override
	public byte getTypeId() {
		return 10;
	}

	/**
	 * No equals is defined here, so two compounds are equal only when they are the same object,
	 * unlike the server's compound, which compares their contents.
	 */
	@Override
	public NBTBase clone() {
		NBTTagCompound copy = new NBTTagCompound();
		for (Map.Entry<String, NBTBase> entry : map.entrySet()) {
			copy.set(entry.getKey(), entry.getValue().clone());
		}
		return copy;
	}
}
