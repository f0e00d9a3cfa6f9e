// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutExperience implements Packet {

	public final float bar;
	public final int level, total;

	public PacketPlayOutExperience(float bar, int level, int total) {
		this.bar = bar;
		this.level = level;
		this.total = total;
	}
}
