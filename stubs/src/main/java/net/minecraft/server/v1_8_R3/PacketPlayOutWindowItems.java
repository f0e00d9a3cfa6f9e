// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

import java.util.List;

public class PacketPlayOutWindowItems implements Packet {

	public final int windowId;
	public final List<ItemStack> items;

	public PacketPlayOutWindowItems(int windowId, List<ItemStack> items) {
		this.windowId = windowId;
		this.items = items;
	}
}
