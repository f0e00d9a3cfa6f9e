// Stand-in for the server of the 1.8 era (CraftBukkit side), written for this project's tests and example; not the real server.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

/** A Bukkit item made from a server item; it keeps the server item's tag. The display name lives in the tag's display.Name. */
public class CraftItemStack extends ItemStack {

	private final net.minecraft.server.v1_8_R3.ItemStack handle;

	private CraftItemStack(net.minecraft.server.v1_8_R3.ItemStack handle) {
		super(Material.getMaterial(handle.getId()), handle.count, (short) handle.getData());
		this.handle = handle;
		if (handle.hasTag() && handle.getTag().getCompound("display").hasKey("Name")) {
			ItemMeta meta = getItemMeta();
			meta.setDisplayName(handle.getTag().getCompound("display").getString("Name"));
			setItemMeta(meta);
		}
	}

	public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack it) {
		if (it == null)
			return null;
		net.minecraft.server.v1_8_R3.ItemStack copy = new net.minecraft.server.v1_8_R3.ItemStack(it.getTypeId(), it.getAmount(), it.getDurability());
		NBTTagCompound tag = it instanceof CraftItemStack && ((CraftItemStack) it).handle.hasTag()
				? (NBTTagCompound) ((CraftItemStack) it).handle.getTag().clone() : new NBTTagCompound();
		// Only the display name is carried over from the meta; CraftBukkit writes all of it, lore
		// and enchantments too.
		NBTTagCompound display = tag.getCompound("display");
		display.remove("Name");
		if (it.getItemMeta().hasDisplayName())
			display.setString("Name", it.getItemMeta().getDisplayName());
		if (display.c().isEmpty())
			tag.remove("display");
		else
			tag.set("display", display);
		if (!tag.c().isEmpty())
			copy.setTag(tag);
		return copy;
	}

	public static CraftItemStack asCraftMirror(net.minecraft.server.v1_8_R3.ItemStack item) {
		return new CraftItemStack(item);
	}
}
