// Stand-in for the server's NBT tag base class (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public abstract class NBTBase {

	/** 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte[], 8 string, 9 list, 10 compound, 11 int[]. */
	public abstract byte getTypeId();

	@Override
	public abstract NBTBase clone();
}
