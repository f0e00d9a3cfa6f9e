// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

	/**
	 * joinMessage is dropped here; Bukkit keeps it for getJoinMessage.
	 */
	public PlayerJoinEvent(Player player, String joinMessage) {
		super(player);
	}
}
