// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

	private final ItemStack item;

	public Item(Location location, ItemStack item) {
		super(location);
		this.item = item;
	}

	public ItemStack getItemStack() {
		return item;
	}
}
