// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

/** The particles that the project draws. */
public enum EnumParticle {
	EXPLOSION_NORMAL, EXPLOSION_LARGE, EXPLOSION_HUGE, FIREWORKS_SPARK, WATER_BUBBLE, WATER_SPLASH, WATER_WAKE,
	SUSPENDED, SUSPENDED_DEPTH, CRIT, CRIT_MAGIC, SMOKE_NORMAL, SMOKE_LARGE, SPELL_WITCH, DRIP_WATER, DRIP_LAVA,
	VILLAGER_ANGRY, VILLAGER_HAPPY, TOWN_AURA, PORTAL, ENCHANTMENT_TABLE, FLAME, LAVA, FOOTSTEP, CLOUD, SNOWBALL,
	SNOW_SHOVEL, SLIME, HEART, BARRIER, WATER_DROP
}
