// Stand-in for the server's int NBT tag (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class NBTTagInt extends NBTBase {

	private final int value;

	public NBTTagInt(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	@Override
	public byte getTypeId() {
		return 3;
	}

	@Override
	public NBTBase clone() {
		return new NBTTagInt(value);
	}
}
