// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {

	public final IChatBaseComponent component;
	/** 0 chat, 1 system, 2 action bar. */
	public final byte position;

	public PacketPlayOutChat(IChatBaseComponent component, byte position) {
		this.component = component;
		this.position = position;
	}
}
