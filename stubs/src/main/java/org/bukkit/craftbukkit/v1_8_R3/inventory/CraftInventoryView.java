// Stand-in for the server of the 1.8 era (CraftBukkit side), written for this project's tests and example; not the real server.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class CraftInventoryView extends InventoryView {

	public CraftInventoryView(HumanEntity player, Inventory top) {
		super(player, top);
	}
}
