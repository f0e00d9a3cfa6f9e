// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutOpenWindow implements Packet {

	public final int windowId;
	public final String type;
	public final IChatBaseComponent title;
	public final int size;

	public PacketPlayOutOpenWindow(int windowId, String type, IChatBaseComponent title, int size) {
		this.windowId = windowId;
		this.type = type;
		this.title = title;
		this.size = size;
	}
}
