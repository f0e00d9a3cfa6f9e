package dorrenix.plugin.gui;

import java.util.ArrayList;
import java.util.List;

import dorrenix.plugin.event.EventDispatcher;

import org.bukkit.entity.Player;

/**
 * Pages kept in the order they were added; a player is shown the first.
 */
public class CollatedPages {
	
	private List<Page> pages = new ArrayList<Page>();
	
	/**
	 * Each page registers itself with the dispatcher it is made with, so ed is not kept here.
	 */
	public CollatedPages(EventDispatcher ed) {
		
	}
	
	public void addPage(Page page) {
		pages.add(page);
	}
	
	public void open(Player player) {
		// This throws IndexOutOfBoundsException when no page has been added.
		pages.get(0).open(player);
	}
}
