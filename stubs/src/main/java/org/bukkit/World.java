// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {

	String getName();

	List<Entity> getEntities();

	List<Player> getPlayers();

	Block getBlockAt(int x, int y, int z);

	Block getBlockAt(Location loc);

	void playSound(Location loc, Sound sound, float volume, float pitch);

	Item dropItem(Location loc, ItemStack item);
}
