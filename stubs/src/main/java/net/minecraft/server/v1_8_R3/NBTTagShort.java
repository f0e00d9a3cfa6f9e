// Stand-in for the server's short NBT tag (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class NBTTagShort extends NBTBase {

	private final short value;

	public NBTTagShort(short value) {
		this.value = value;
	}

	public short getValue() {
		return value;
	}

	@Override
	public byte getTypeId() {
		return 2;
	}

	@Override
	public NBTBase clone() {
		return new NBTTagShort(value);
	}
}
