package dorrenix.plugin.items;

import java.util.UUID;

import dorrenix.plugin.event.personal.EventHandler;
import dorrenix.plugin.nbt.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The operations an item wrapper offers. Tag changes go through the wrapper rather than straight
 * to the item.
 */
public interface ItemStackInterface {
	public void setAmount(int amount);
	public int getAmount();
	public void setType(Material material);
	public Material getType();
	public void setType(int id);
	public int getTypeId();
	
	
	public boolean hasTag();
	public NBTTagCompound getTag();
	public void setTag(NBTTagCompound tag);
	
	/**
	 * Returns the wrapped stack. After a tag change this may be a different object from the one
	 * that was passed in.
	 */
	public ItemStack releaseItem();
	public UUID getPEID();
	
	/**
	 * Sets the EventHandler that is called when interact occurs. This method modifies the tag, which is saved on the item
	 */
	public void setInteract(EventHandler e);
}
