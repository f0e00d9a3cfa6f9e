// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;

/** An open window: its id, its Bukkit view and its slot listeners. */
public class Container {

	public int windowId;
	private final CraftInventoryView view;
	private final List<ICrafting> listeners = new ArrayList<>();

	public Container(CraftInventoryView view) {
		this.view = view;
	}

	public CraftInventoryView getBukkitView() {
		return view;
	}

	/** The window's items as server items. */
	public List<ItemStack> a() {
		List<ItemStack> items = new ArrayList<>();
		for (org.bukkit.inventory.ItemStack it : view.getTopInventory())
			items.add(CraftItemStack.asNMSCopy(it));
		return items;
	}

	/** A new listener gets the whole contents at once. */
	public void addSlotListener(ICrafting listener) {
		// A duplicate is added here; the server throws for it.
		listeners.add(listener);
		listener.a(this, a());
	}
}
