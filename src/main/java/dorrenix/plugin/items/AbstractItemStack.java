/*
 * Wraps a Bukkit item stack and keeps custom data in its NBT tag. Every tag write copies the stack
 * into a server-side copy, edits that copy, and replaces the held stack with a mirror of it, so
 * callers must fetch the current stack again through releaseItem. The constructor stamps a fresh
 * random id, lets the subclass initialize, and then restores any interact handler stored in the
 * tag and registers it with the plugin.
 */
package dorrenix.plugin.items;

import java.util.UUID;

import dorrenix.plugin.event.personal.EventHandler;
import dorrenix.plugin.nbt.NBTBase;
import dorrenix.plugin.nbt.NBTTagCompound;
import dorrenix.plugin.nbt.NBTTagString;
import dorrenix.plugin.nbt.nmsclass.NMSItemStack;
import dorrenix.plugin.system.AdvancedJavaPlugin;

import org.bukkit.Material;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class AbstractItemStack implements ItemStackInterface {
	
	/**
	 * Every tag write reassigns this field, so a stack obtained earlier from releaseItem may not
	 * carry later changes.
	 */
	protected ItemStack it;
	
	protected AbstractItemStack(ItemStack it) {
		this.it = it;
		// The id is written before subclass setup, and handlers load last so they see any tags the
		// subclass set. Wrapping the same item again overwrites peid with a new random id.
		registerPEID();
		initializeItem();
		loadHandlers();
	}
	
	private void registerPEID() {
		set("peid", new NBTTagString(UUID.randomUUID().toString()));
	}
	
	/**
	 * Remembered so that setInteract can unregister the previous handler before it adds the next
	 * one.
	 */
	private EventHandler last; //Last Handler for interact
	
	private void loadHandlers() {
		NBTTagCompound tag = getTag();
		// A stack without a tag stores no handler, so there is nothing to restore.
		if(tag.getSelf() == null) {
			return;
		}
		byte[] interactHandler = tag.getByteArray("interactHandler");
		// The server gives an empty array, not null, for a missing key.
		if(interactHandler == null || interactHandler.length == 0) {
			return;
		}
		setInteract(EventHandler.EventHandlerStatics.deserialize(interactHandler));
	}
	
	protected final void set(String path, NBTBase set) {
		NMSItemStack nmsIt = new NMSItemStack(it);
		// When the stack has no tag yet, a new compound is created so that the first write
		// succeeds.
		NBTTagCompound tag = nmsIt.getTag().getSelf() == null ? new NBTTagCompound(): nmsIt.getTag();
		tag.set(path, set);
		nmsIt.setTag(tag);
		// NMSItemStack edits a copy, so the write is lost unless the held stack is replaced with
		// the mirror.
		it = nmsIt.toItemStack();
	}
	
	protected final boolean has(String path) {
		return new NMSItemStack(it).getTag().hasKey(path);
	}
	
	protected abstract void initializeItem();

	@Override
	public boolean hasTag() {
		return new NMSItemStack(it).hasTag();
	}
	
	@Override
	public void setTag(NBTTagCompound tag) {
		NMSItemStack nmsIt = new NMSItemStack(it);
		nmsIt.setTag(tag);
		it = nmsIt.toItemStack();
	}
	
	@Override
	public NBTTagCompound getTag() {
		return new NMSItemStack(it).getTag();
	}

	@Override
	public void setAmount(int amount) {
		it.setAmount(amount);
	}

	@Override
	public int getAmount() {
		return it.getAmount();
	}

	@Override
	public Material getType() {
		return it.getType();
	}

	@Override
	public void setType(Material material) {
		it.setType(material);
	}

	@Override
	public void setType(int id) {
		it.setTypeId(id);
	}
	
	@Override
	public int getTypeId() {
		return it.getTypeId();
	}
	
	@Override
	public ItemStack releaseItem() {
		return it;
	}
	
	@Override
	public UUID getPEID() {
		// Parses the id written at construction, so the stored string must be a valid UUID.
		return UUID.fromString(getTag().getString("peid"));
	}
	
	@Override
	public void setInteract(EventHandler e) {
		// Unregisters the previous handler so that one wrapper never leaves two interact handlers
		// registered.
		if(last != null)
			AdvancedJavaPlugin.plugin.clearHandler(PlayerInteractEvent.class, last);
		AdvancedJavaPlugin.plugin.addHandler(PlayerInteractEvent.class, e);
		last = e;
		NBTTagCompound compound = getTag();
		if(compound.getSelf() == null) {
			compound = new NBTTagCompound();
		}
		// The handler is serialized into the tag so that loadHandlers can restore it when the item
		// is wrapped again.
		compound.setByteArray("interactHandler", EventHandler.EventHandlerStatics.serialize(e));
		setTag(compound);
	}
	
	/**
	 * Edits the meta of the passed stack and returns that same stack, not a copy.
	 */
	public static ItemStack setName(String name, ItemStack it) {
		ItemMeta meta = it.getItemMeta();
		meta.setDisplayName(name);
		it.setItemMeta(meta);
		return it;
	}
	
}
