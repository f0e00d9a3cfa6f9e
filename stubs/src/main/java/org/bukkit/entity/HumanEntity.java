// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends LivingEntity implements InventoryHolder {

	private final PlayerInventory inventory = new PlayerInventory();

	protected HumanEntity(UUID uniqueId, Location location) {
		super(uniqueId, location);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	public abstract InventoryView getOpenInventory();

	public abstract InventoryView openInventory(Inventory inventory);

	public abstract void closeInventory();
}
