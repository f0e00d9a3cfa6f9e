// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

/** An entity of a stand-in world; making one adds it to the world of its location. */
public class Entity {

	private final UUID uniqueId;
	private Location location;
	private int fireTicks;

	public Entity(Location location) {
		this(UUID.randomUUID(), location);
	}

	protected Entity(UUID uniqueId, Location location) {
		this.uniqueId = uniqueId;
		this.location = location.clone();
		((CraftWorld) location.getWorld()).addEntity(this);
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * No teleport event fires and nothing is returned, unlike Bukkit.
	 */
	public void teleport(Location to) {
		location = to.clone();
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}
}
