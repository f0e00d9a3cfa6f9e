// Stand-in for the server's int array NBT tag (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class NBTTagIntArray extends NBTBase {

	private final int[] value;

	public NBTTagIntArray(int[] value) {
		this.value = value;
	}

	public int[] getValue() {
		return value;
	}

	@Override
	public byte getTypeId() {
		return 11;
	}

	@Override
	public NBTBase clone() {
		return new NBTTagIntArray(value.clone());
	}
}
