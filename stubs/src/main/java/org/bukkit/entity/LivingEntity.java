// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class LivingEntity extends Entity {

	private double health = 20;
	private EntityDamageEvent lastDamageCause;

	public LivingEntity(Location location) {
		super(location);
	}

	protected LivingEntity(UUID uniqueId, Location location) {
		super(uniqueId, location);
	}

	public double getHealth() {
		return health;
	}

	/** Fires the damage event; the health drops unless a listener cancels it. */
	public void damage(double amount, Entity source) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(source, this, DamageCause.ENTITY_ATTACK, amount);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled())
			return;
		lastDamageCause = event;
		// Takes the amount passed in, not the damage a listener may have set on the event, as the
		// server does.
		health = Math.max(0, health - amount);
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent event) {
		lastDamageCause = event;
	}
}
