// Stand-in for the server of the 1.8 era (CraftBukkit side), written for this project's tests and example; not the real server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryType;
import org.bukkit.inventory.InventoryView;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_8_R3.Container;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;

/** A player whose handle is the server's player entity; its name is its profile's. */
public class CraftPlayer extends Player {

	private final EntityPlayer handle;
	private final Set<UUID> hidden = new HashSet<>();

	public CraftPlayer(String name, Location location) {
		super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
		handle = new EntityPlayer(((CraftWorld) location.getWorld()).getHandle(), new GameProfile(getUniqueId(), name), this);
		handle.activeContainer = handle.defaultContainer = new Container(
				new CraftInventoryView(this, new Inventory(InventoryType.CRAFTING, InventoryType.CRAFTING.getDefaultSize(), "container.crafting")));
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return handle.getProfile().getName();
	}

	@Override
	public InventoryView getOpenInventory() {
		return handle.activeContainer.getBukkitView();
	}

	/** Opens the window under the player's next window id. */
	@Override
	public InventoryView openInventory(Inventory inventory) {
		Container container = new Container(new CraftInventoryView(this, inventory));
		container.windowId = handle.nextContainerCounter();
		handle.activeContainer = container;
		return container.getBukkitView();
	}

	@Override
	public void closeInventory() {
		handle.activeContainer = handle.defaultContainer;
	}

	/**
	 * Only records the hidden player; CraftBukkit also removes that player from this client.
	 */
	@Override
	public void hidePlayer(Player player) {
		hidden.add(player.getUniqueId());
	}

	/** Showing a hidden player spawns it again on this client, under its profile's current name. */
	@Override
	public void showPlayer(Player player) {
		if (hidden.remove(player.getUniqueId()))
			handle.playerConnection.sendPacket(new PacketPlayOutNamedEntitySpawn(((CraftPlayer) player).getHandle()));
	}
}
