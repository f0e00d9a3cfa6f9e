package dorrenix.plugin.gui;

import java.util.HashMap;
import java.util.Map;

import dorrenix.plugin.event.EventDispatcher;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * An inventory of buttons. Every click while the page is open is cancelled, so nothing can be
 * taken out or put in; a click on a button's slot runs that button's action.
 */
public class Page implements Listener {
	
	private Inventory inventory;
	
	/**
	 * Keyed by slot.
	 */
	private Map<Integer, PageClickAction> actions = new HashMap<Integer, PageClickAction>();
	
	public Page(String title, int size, EventDispatcher ed) {
		// Bukkit rejects a size that is not a multiple of 9.
		inventory = Bukkit.createInventory(null, size, title);
		// Each page listens for the lifetime of the plugin and sees every click on the server,
		// filtering by its own inventory.
		ed.registerListener(this);
	}
	
	public void setButton(int slot, ItemStack item, PageClickAction action) {
		inventory.setItem(slot, item);
		// A later button on the same slot replaces both the item and the action.
		actions.put(slot, action);
	}
	
	public void open(Player player) {
		player.openInventory(inventory);
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onClick(InventoryClickEvent e) {
		// Clicks in other inventories are left to their own listeners.
		if(!inventory.equals(e.getInventory()))
			return;
		// The cancel comes before the lookup, so clicks on empty slots and in the player's own
		// inventory are blocked too.
		e.setCancelled(true);
		// Raw slots past the page's size lie in the player's own inventory, where no action is
		// kept.
		PageClickAction action = actions.get(e.getRawSlot());
		if(action != null)
			action.action(e);
	}
}
