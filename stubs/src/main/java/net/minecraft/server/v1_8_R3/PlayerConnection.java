// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

/** A player's connection; it keeps every packet sent, in order, for the example and tests to read. */
public class PlayerConnection {

	public final List<Packet> sentPackets = new ArrayList<>();

	public void sendPacket(Packet packet) {
		sentPackets.add(packet);
	}
}
