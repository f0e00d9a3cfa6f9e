// Stand-in for the server's byte NBT tag (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class NBTTagByte extends NBTBase {

	private final byte value;

	public NBTTagByte(byte value) {
		this.value = value;
	}

	public byte getValue() {
		return value;
	}

	@Override
	public byte getTypeId() {
		return 1;
	}

	@Override
	public NBTBase clone() {
		return new NBTTagByte(value);
	}
}
