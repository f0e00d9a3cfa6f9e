// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	private int heldItemSlot;

	public PlayerInventory() {
		super(InventoryType.PLAYER, InventoryType.PLAYER.getDefaultSize(), "container.inventory");
	}

	public ItemStack getItemInHand() {
		return getItem(heldItemSlot);
	}

	public void setItemInHand(ItemStack item) {
		setItem(heldItemSlot, item);
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}
}
