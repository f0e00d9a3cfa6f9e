// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.CancellableEvent;

public class EntityDamageEvent extends CancellableEvent {

	public enum DamageCause {
		ENTITY_ATTACK, CUSTOM
	}

	private final DamageCause cause;

	/**
	 * Entity and damage are dropped here; Bukkit keeps them for getEntity and getDamage.
	 */
	public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
		this.cause = cause;
	}

	public DamageCause getCause() {
		return cause;
	}
}
