// Stand-in for the server's float NBT tag (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class NBTTagFloat extends NBTBase {

	private final float value;

	public NBTTagFloat(float value) {
		this.value = value;
	}

	public float getValue() {
		return value;
	}

	@Override
	public byte getTypeId() {
		return 5;
	}

	@Override
	public NBTBase clone() {
		return new NBTTagFloat(value);
	}
}
