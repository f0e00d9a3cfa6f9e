/*
 * Wraps a server NBT compound held as an untyped object. Every typed get, set, has and remove is
 * forwarded to the matching static helper in NBTMethods, with that object as the target. The
 * no-argument constructor asks NBTMethods for a new server compound, and the other constructor
 * adopts an existing one. The adopted object may be null when a stack has no tag, so callers check
 * getSelf before use, as AbstractItemStack does.
 */
package dorrenix.plugin.nbt;

public class NBTTagCompound implements NBTBase {

	/**
	 * Writes through this wrapper change this server object directly, so any holder of the same
	 * object sees them.
	 */
	private Object self;

	public NBTTagCompound() {
		this(NBTMethods.instantiateNBTTagCompound());
	}

	public NBTTagCompound(Object self) {
		this.self = self;
	}

	/**
	 * The wrapper itself is handed to NBTMethods, not its getSelf result.
	 */
	public void set(String path, NBTBase set) {
		NBTMethods.NBTTagCompound_set(self, path, set);
	}

	public void setByte(String path, byte set) {
		NBTMethods.NBTTagCompound_setByte(self, path, set);
	}

	public void setLong(String path, long set) {
		NBTMethods.NBTTagCompound_setLong(self, path, set);
	}

	public void setShort(String path, short set) {
		NBTMethods.NBTTagCompound_setShort(self, path, set);
	}

	public void setInt(String path, int set) {
		NBTMethods.NBTTagCompound_setInt(self, path, set);
	}

	public void setFloat(String path, float set) {
		NBTMethods.NBTTagCompound_setFloat(self, path, set);
	}

	public void setDouble(String path, double set) {
		NBTMethods.NBTTagCompound_setDouble(self, path, set);
	}

	public void setString(String path, String set) {
		NBTMethods.NBTTagCompound_setString(self, path, set);
	}

	public void setByteArray(String path, byte[] set) {
		NBTMethods.NBTTagCompound_setByteArray(self, path, set);
	}

	public void setIntArray(String path, int[] set) {
		NBTMethods.NBTTagCompound_setIntArray(self, path, set);
	}

	public void setBoolean(String path, boolean set) {
		NBTMethods.NBTTagCompound_setBoolean(self, path, set);
	}

	/**
	 * Nested compounds and lists come back already wrapped by NBTMethods.
	 */
	public NBTTagCompound getCompound(String path) {
		return NBTMethods.NBTTagCompound_getCompound(self, path);
	}

	public byte getByte(String path) {
		return NBTMethods.NBTTagCompound_getByte(self, path);
	}

	public short getShort(String path) {
		return NBTMethods.NBTTagCompound_getShort(self, path);
	}

	public long getLong(String path) {
		return NBTMethods.NBTTagCompound_getLong(self, path);
	}

	public int getInt(String path) {
		return NBTMethods.NBTTagCompound_getInt(self, path);
	}

	public float getFloat(String path) {
		return NBTMethods.NBTTagCompound_getFloat(self, path);
	}

	public double getDouble(String path) {
		return NBTMethods.NBTTagCompound_getDouble(self, path);
	}

	public String getString(String path) {
		return NBTMethods.NBTTagCompound_getString(self, path);
	}

	public byte[] getByteArray(String path) {
		return NBTMethods.NBTTagCompound_getByteArray(self, path);
	}

	public int[] getIntArray(String path) {
		return NBTMethods.NBTTagCompound_getIntArray(self, path);
	}

	/**
	 * The type argument is passed unchanged to NBTMethods.
	 */
	public NBTTagList getList(String path, int type) {
		return NBTMethods.NBTTagCompound_getList(self, path, type);
	}

	public boolean hasKey(String path) {
		return NBTMethods.NBTTagCompound_hasKey(self, path);
	}

	public void remove(String path) {
		NBTMethods.NBTTagCompound_remove(self, path);
	}

	@Override
	public Object getSelf() {
		return self;
	}

}
