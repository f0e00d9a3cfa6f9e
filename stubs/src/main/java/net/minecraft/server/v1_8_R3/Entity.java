// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

public class Entity {

	protected World world;

	public Entity(World world) {
		this.world = world;
	}
}
