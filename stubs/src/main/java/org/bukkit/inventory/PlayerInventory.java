// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.inventory;

/** A player's inventory; the stand-in player always holds slot 0. */
public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(InventoryType.PLAYER, InventoryType.PLAYER.getDefaultSize(), "container.inventory");
	}

	public ItemStack getItemInHand() {
		return getItem(0);
	}

	public void setItemInHand(ItemStack item) {
		setItem(0, item);
	}
}
