// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Keeps items in a fixed-size array whose length is set at construction; unlike Bukkit, where
 * Inventory is an interface, this stub is a concrete class.
 */
public class Inventory implements Iterable<ItemStack> {

	private final InventoryType type;
	private final String title;
	private final ItemStack[] items;
	private int maxStackSize = 64;

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	public void setMaxStackSize(int size) {
		maxStackSize = size;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public void clear(int index) {
		items[index] = null;
	}

	@Override
	public Iterator<ItemStack> iterator() {
		return Arrays.asList(items).iterator();
	}
}
