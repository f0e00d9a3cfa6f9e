// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

import java.util.List;

/** A listener of a container's slots. */
public interface ICrafting {

	void a(Container container, List<ItemStack> items);
}
