package dorrenix.plugin.packet;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import dorrenix.plugin.util.CommonUtil;
import dorrenix.plugin.util.PacketUtil;
import dorrenix.plugin.util.ReflectionUtil;
import dorrenix.plugin.util.ReflectionUtil.PackageType;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * The particles offered as trails. Each constant has the name of the server's EnumParticle
 * constant it stands for.
 */
public enum ParticleEffect {
	
	/**
	 * Names must match the server's EnumParticle constants exactly, because display maps them by
	 * name() at run time.
	 */
	EXPLOSION_NORMAL, EXPLOSION_LARGE, EXPLOSION_HUGE, FIREWORKS_SPARK, WATER_BUBBLE, WATER_SPLASH,
	WATER_WAKE, SUSPENDED, SUSPENDED_DEPTH, CRIT, CRIT_MAGIC, SMOKE_NORMAL, SMOKE_LARGE, SPELL_WITCH,
	DRIP_WATER, DRIP_LAVA, VILLAGER_ANGRY, VILLAGER_HAPPY, TOWN_AURA, PORTAL, ENCHANTMENT_TABLE,
	FLAME, LAVA, FOOTSTEP, CLOUD, SNOWBALL, SNOW_SHOVEL, SLIME, HEART, BARRIER, WATER_DROP;
	
	/**
	 * Both handles are static, so they are looked up once, on the first display of any constant,
	 * and shared by all.
	 */
	private static Class<?> cl_EnumParticle;
	
	private static Constructor<?> c_PacketPlayOutWorldParticles;//(Object enumParticle, boolean longDistance, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count, int... data)
	
	/**
	 * Sends amount particles of this effect around center to every player in center's world. On a
	 * lookup failure the handle stays null and the NullPointerException of newInstance is not
	 * caught; other reflection failures are printed and a null packet is sent.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void display(Location center, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
		if(cl_EnumParticle == null) {
			try {
				cl_EnumParticle = PackageType.MINECRAFT_SERVER.getClass("EnumParticle");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		if(c_PacketPlayOutWorldParticles == null) {
			try {
				c_PacketPlayOutWorldParticles = ReflectionUtil.getConstructor("PacketPlayOutWorldParticles", PackageType.MINECRAFT_SERVER, cl_EnumParticle, boolean.class, float.class, float.class, float.class, float.class, float.class, float.class, float.class, int.class, int[].class);
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object packet = null;
		
		try {
			// Enum.valueOf throws IllegalArgumentException when the server has no constant of this
			// name.
			Object enumParticle = Enum.valueOf((Class<Enum>) cl_EnumParticle, name());
			// The arguments follow the constructor's order: false is longDistance, center's
			// doubles are narrowed to float, amount is the count, and the empty int array passes
			// no extra data.
			packet = c_PacketPlayOutWorldParticles.newInstance(enumParticle, false, (float) center.getX(), (float) center.getY(), (float) center.getZ(), offsetX, offsetY, offsetZ, speed, amount, new int[0]);
		} catch (InstantiationException | IllegalAccessException
				| IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		// Every player in the world gets the packet, however far they are from center.
		PacketUtil.sendPacket(packet, CommonUtil.toArray(center.getWorld().getPlayers(), Player.class));
	}
}
