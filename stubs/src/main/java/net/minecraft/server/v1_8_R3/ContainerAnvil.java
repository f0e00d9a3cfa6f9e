// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryType;

public class ContainerAnvil extends Container {

	public final BlockPosition position;

	public ContainerAnvil(PlayerInventory playerInventory, World world, BlockPosition position, EntityHuman human) {
		super(new CraftInventoryView(human.getBukkitEntity(), new Inventory(InventoryType.ANVIL, InventoryType.ANVIL.getDefaultSize(), "Repair")));
		this.position = position;
	}
}
