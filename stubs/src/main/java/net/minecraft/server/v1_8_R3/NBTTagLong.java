// Stand-in for the server's long NBT tag (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class NBTTagLong extends NBTBase {

	private final long value;

	public NBTTagLong(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}

	@Override
	public byte getTypeId() {
		return 4;
	}

	@Override
	public NBTBase clone() {
		return new NBTTagLong(value);
	}
}
