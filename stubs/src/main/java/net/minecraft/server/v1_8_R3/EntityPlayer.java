// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

import java.util.List;

import org.bukkit.entity.Player;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends EntityHuman implements ICrafting {

	public PlayerConnection playerConnection = new PlayerConnection();
	private int containerCounter;

	public EntityPlayer(World world, GameProfile profile, Player bukkitEntity) {
		super(world, profile, bukkitEntity);
	}

	/** The next window id, 1 to 100 in turn. */
	public int nextContainerCounter() {
		containerCounter = containerCounter % 100 + 1;
		return containerCounter;
	}

	/** Sends the container's whole contents. */
	public void updateInventory(Container container) {
		a(container, container.a());
	}

	@Override
	public void a(Container container, List<ItemStack> items) {
		playerConnection.sendPacket(new PacketPlayOutWindowItems(container.windowId, items));
	}
}
