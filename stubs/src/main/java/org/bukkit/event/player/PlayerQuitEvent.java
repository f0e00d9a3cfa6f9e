// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

	/**
	 * quitMessage is dropped here; Bukkit keeps it for getQuitMessage.
	 */
	public PlayerQuitEvent(Player player, String quitMessage) {
		super(player);
	}
}
