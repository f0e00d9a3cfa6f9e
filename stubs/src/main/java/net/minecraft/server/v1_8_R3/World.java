// Stand-in for the server's world (net.minecraft.server), not the real server: it only carries the Bukkit world.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class World {

	public final CraftWorld world;

	public World(CraftWorld world) {
		this.world = world;
	}
}
