// Stand-in for the server's byte array NBT tag (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class NBTTagByteArray extends NBTBase {

	private final byte[] value;

	public NBTTagByteArray(byte[] value) {
		this.value = value;
	}

	public byte[] getValue() {
		return value;
	}

	@Override
	public byte getTypeId() {
		return 7;
	}

	@Override
	public NBTBase clone() {
		return new NBTTagByteArray(value.clone());
	}
}
