// Stand-in for the server's string NBT tag (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class NBTTagString extends NBTBase {

	private final String value;

	public NBTTagString(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public byte getTypeId() {
		return 8;
	}

	@Override
	public NBTBase clone() {
		return new NBTTagString(value);
	}
}
