// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A player; the actions at the end are what a client does, each firing its event as a server does. */
public abstract class Player extends HumanEntity implements CommandSender {

	private final List<String> messages = new ArrayList<>();
	private ItemStack itemOnCursor;

	protected Player(UUID uniqueId, Location location) {
		super(uniqueId, location);
	}

	public abstract void hidePlayer(Player player);

	public abstract void showPlayer(Player player);

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/** Every chat message this player was sent, in order. */
	public List<String> getMessages() {
		return messages;
	}

	public ItemStack getItemInHand() {
		return getInventory().getItemInHand();
	}

	public ItemStack getItemOnCursor() {
		return itemOnCursor;
	}

	public boolean performCommand(String commandLine) {
		return ((CraftServer) Bukkit.getServer()).dispatchCommand(this, commandLine);
	}

	/** Clicks a slot of the open window; unless the click is cancelled the item goes to the cursor. */
	public void click(int rawSlot) {
		InventoryView view = getOpenInventory();
		InventoryClickEvent event = new InventoryClickEvent(view, rawSlot);
		Bukkit.getPluginManager().callEvent(event);
		Inventory top = view.getTopInventory();
		if (!event.isCancelled() && rawSlot < top.getSize()) {
			itemOnCursor = top.getItem(rawSlot);
			top.clear(rawSlot);
		}
	}

	/** Walks to the location; the move happens unless the event is cancelled. */
	public void move(Location to) {
		PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to.clone());
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled())
			teleport(event.getTo());
	}

	public void interact() {
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(this, getItemInHand()));
	}

	/** Places the block in hand at the location; a cancelled place puts the old block back. */
	public void placeBlock(Location at) {
		Block block = at.getBlock();
		Material old = block.getType();
		ItemStack hand = getItemInHand();
		// The held stack is never used up here, unlike the server, which takes one item for a
		// survival place.
		block.setType(hand.getType());
		BlockPlaceEvent event = new BlockPlaceEvent(block, hand, this);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled())
			block.setType(old);
	}
}
