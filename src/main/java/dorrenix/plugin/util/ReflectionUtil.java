package dorrenix.plugin.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;

/**
 * Looks up server classes and their members by name. The server packages carry the version of the
 * running server (e.g. v1_8_R3), which is read from the server's own class rather than fixed here.
 */
public final class ReflectionUtil {

	private ReflectionUtil() {
		
	}
	
	/**
	 * Public methods only, inherited ones included.
	 */
	public static Method getMethod(String className, PackageType type, String name, Class<?>... params) throws NoSuchMethodException, ClassNotFoundException {
		return getMethod(type.getClass(className), name, params);
	}
	
	public static Method getMethod(Class<?> c, String name, Class<?>... params) throws NoSuchMethodException {
		return c.getMethod(name, params);
	}
	
	public static Constructor<?> getConstructor(String className, PackageType type, Class<?>... params) throws NoSuchMethodException, ClassNotFoundException {
		// Only public constructors are found, and params must match the declared types exactly,
		// with primitives given as int.class, float.class and so on.
		return type.getClass(className).getConstructor(params);
	}
	
	/**
	 * With declared, the field must be declared on exactly that class and is made accessible;
	 * otherwise only a public field, inherited ones included, is found.
	 */
	public static Field getField(String className, PackageType type, boolean declared, String name) throws NoSuchFieldException, SecurityException, ClassNotFoundException {
		Class<?> c = type.getClass(className);
		if(!declared) {
			return c.getField(name);
		}
		Field field = c.getDeclaredField(name);
		// This lets get and set reach private fields.
		field.setAccessible(true);
		return field;
	}
	
	public static void setValue(Object instance, String className, PackageType type, boolean declared, String fieldName, Object value) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, SecurityException, ClassNotFoundException {
		// instance is null for a static field.
		getField(className, type, declared, fieldName).set(instance, value);
	}
	
	/**
	 * The packages that hold the server classes; the versioned ones take the version of the
	 * running server.
	 */
	public enum PackageType {
		/**
		 * Each path is built when the enum is first used, so Bukkit's server must already be set
		 * by then, or class initialization fails.
		 */
		MINECRAFT_SERVER("net.minecraft.server." + getServerVersion()),
		CRAFTBUKKIT_INVENTORY("org.bukkit.craftbukkit." + getServerVersion() + ".inventory"),
		CRAFTBUKKIT_ENTITY("org.bukkit.craftbukkit." + getServerVersion() + ".entity"),
		CRAFTBUKKIT_BLOCK("org.bukkit.craftbukkit." + getServerVersion() + ".block"),
		CRAFTBUKKIT_UTIL("org.bukkit.craftbukkit." + getServerVersion() + ".util"),
		/**
		 * The authlib package carries no server version, so it is fixed.
		 */
		MOJANG_AUTHLIB("com.mojang.authlib");
		
		private final String path;
		
		PackageType(String path) {
			this.path = path;
		}
		
		public Class<?> getClass(String name) throws ClassNotFoundException {
			// For example, MINECRAFT_SERVER with EnumParticle gives
			// net.minecraft.server.v1_8_R3.EnumParticle on a v1_8_R3 server.
			return Class.forName(path + "." + name);
		}
		
		/**
		 * The last part of the server class's package, e.g. v1_8_R3 from
		 * org.bukkit.craftbukkit.v1_8_R3.CraftServer.
		 */
		private static String getServerVersion() {
			String name = Bukkit.getServer().getClass().getPackage().getName();
			// A name without a dot gives lastIndexOf -1, so the whole name is returned.
			return name.substring(name.lastIndexOf('.') + 1);
		}
	}
}
