// Stand-in for the server of the 1.8 era (CraftBukkit side), written for this project's tests and example; not the real server.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** A world of air blocks until something is set, with its entities; played sounds are kept. */
public class CraftWorld implements World {

	private final String name;
	private final net.minecraft.server.v1_8_R3.World handle = new net.minecraft.server.v1_8_R3.World(this);
	private final Map<String, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final List<String> sounds = new ArrayList<>();

	public CraftWorld(String name) {
		this.name = name;
	}

	public net.minecraft.server.v1_8_R3.World getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	@Override
	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	@Override
	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof Player)
				players.add((Player) e);
		return players;
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
	}

	@Override
	public Block getBlockAt(Location loc) {
		return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
	}

	/**
	 * Only records the sound; the real world sends it to nearby players.
	 */
	@Override
	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		sounds.add(sound + " at " + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ());
	}

	/** The sounds played here, each as "SOUND at x,y,z". */
	public List<String> getPlayedSounds() {
		return sounds;
	}

	@Override
	public Item dropItem(Location loc, ItemStack item) {
		return new Item(loc, item);
	}
}
