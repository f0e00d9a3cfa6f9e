// Stand-in for the server's double NBT tag (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class NBTTagDouble extends NBTBase {

	private final double value;

	public NBTTagDouble(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}

	@Override
	public byte getTypeId() {
		return 6;
	}

	@Override
	public NBTBase clone() {
		return new NBTTagDouble(value);
	}
}
