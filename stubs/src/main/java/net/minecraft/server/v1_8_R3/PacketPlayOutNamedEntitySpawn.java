// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

/** Spawns a player on a client under its profile's name at the time. */
public class PacketPlayOutNamedEntitySpawn implements Packet {

	public final UUID uuid;
	public final String name;

	public PacketPlayOutNamedEntitySpawn(EntityHuman human) {
		this.uuid = human.getProfile().getId();
		this.name = human.getProfile().getName();
	}
}
