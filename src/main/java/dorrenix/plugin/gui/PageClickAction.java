package dorrenix.plugin.gui;

import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * What a button of a Page does when it is clicked.
 */
public interface PageClickAction {
	/**
	 * The event passed in is already cancelled; it carries the clicker, the slot and the click
	 * type.
	 */
	public void action(InventoryClickEvent e);
}
