/*
 * Converts between Bukkit item stacks and the server's own item and NBT tag objects through
 * reflection, so the server classes are only touched at run time. Each public static method looks
 * up its target constructor or method through ReflectionUtil on its first call, stores the handle
 * in the matching static field, and reuses it on later calls. A round trip runs asNMSCopy to get a
 * server item, the nmsIt_ methods to test, read or replace its compound, the NBTTagCompound_ and
 * NBTTagList_ helpers to edit raw tag objects, and asCraftMirror to get a Bukkit stack back.
 * Checked reflection exceptions are printed and turned into a default return value such as null,
 * false, zero or an empty array. Other exceptions, such as NullPointerException, are not caught
 * and reach the caller.
 */
package dorrenix.plugin.nbt;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import dorrenix.plugin.util.ReflectionUtil;
import dorrenix.plugin.util.ReflectionUtil.PackageType;

import org.bukkit.inventory.ItemStack;

/**
 * Every member is static, so each cached handle is shared by all callers in the JVM.
 */
public final class NBTMethods {

	/**
	 * Constructor handles for server tag classes. Each instantiate method fills its own field on
	 * its first call and reuses it afterwards, and a null field means no lookup has succeeded yet.
	 */
	private static Constructor<?> c_NBTTagCompound;
	private static Constructor<?> c_NBTTagString;
	private static Constructor<?> c_NBTTagShort;
	private static Constructor<?> c_NBTTagFloat;
	private static Constructor<?> c_NBTTagDouble;
	private static Constructor<?> c_NBTTagLong;
	private static Constructor<?> c_NBTTagInt;
	private static Constructor<?> c_NBTTagIntArray;
	private static Constructor<?> c_NBTTagList;

	/**
	 * Cached handles for the server compound's setters and key operations. Each is looked up by
	 * name plus exact parameter types, so a signature that does not match on the running server
	 * leaves its field null.
	 */
	private static Method NBTTagCompound_set;
	private static Method NBTTagCompound_setByte;
	private static Method NBTTagCompound_setShort;
	private static Method NBTTagCompound_setInt;
	private static Method NBTTagCompound_setLong;
	private static Method NBTTagCompound_setFloat;
	private static Method NBTTagCompound_setDouble;
	private static Method NBTTagCompound_setString;
	private static Method NBTTagCompound_setByteArray;
	private static Method NBTTagCompound_setIntArray;
	private static Method NBTTagCompound_setBoolean;
	private static Method NBTTagCompound_hasKey;
	private static Method NBTTagCompound_remove;
	private static Method NBTTagCompound_getCompound;

	/**
	 * Cached handles for the compound's typed getters. Each takes only the key (getList also takes
	 * an int), and the calling wrapper unboxes the returned value.
	 */
	private static Method NBTTagCompound_getByte;
	private static Method NBTTagCompound_getShort;
	private static Method NBTTagCompound_getInt;
	private static Method NBTTagCompound_getLong;
	private static Method NBTTagCompound_getFloat;
	private static Method NBTTagCompound_getDouble;
	private static Method NBTTagCompound_getString;
	private static Method NBTTagCompound_getByteArray;
	private static Method NBTTagCompound_getIntArray;
	private static Method NBTTagCompound_getBoolean;
	private static Method NBTTagCompound_getList;

	/**
	 * Handle for the server list's add method, whose parameter is the server's base tag class.
	 */
	private static Method NBTTagList_add;

	/**
	 * Handles on the server item class that test, read and replace its tag compound.
	 */
	private static Method nmsIt_getTag;
	private static Method nmsIt_setTag;
	private static Method nmsIt_hasTag;
	
	/**
	 * Handles on the static CraftItemStack converters. Because they are static, they are invoked
	 * with a null receiver.
	 */
	private static Method craftItemStack_asNMSCopy;
	private static Method craftItemStack_asCraftMirror;

	/**
	 * Converts a Bukkit ItemStack into a server item object. The result is typed Object because
	 * the server class is only known at run time, and it is null if invocation throws one of the
	 * caught exceptions.
	 */
	public static Object asNMSCopy(ItemStack it) 
	{
		// The lookup runs only while the field is null, so a failed lookup is tried again on every
		// call.
		if (craftItemStack_asNMSCopy == null)
		{
			try
			{
				craftItemStack_asNMSCopy = ReflectionUtil.getMethod("CraftItemStack", PackageType.CRAFTBUKKIT_INVENTORY, "asNMSCopy", ItemStack.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				// After a failed lookup the field stays null. The invoke below then throws
				// NullPointerException, which that catch list does not cover, so it reaches the
				// caller.
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try 
		{
			// The receiver is null because asNMSCopy is static; the Bukkit stack is the single
			// argument.
			result = craftItemStack_asNMSCopy.invoke(null, it);
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) 
		{
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Turns a server item object back into a Bukkit ItemStack. If ob is not an instance of the
	 * server ItemStack class, invoke throws IllegalArgumentException, which is caught and leaves
	 * the result null.
	 */
	public static ItemStack asCraftMirror(Object ob)
	{
		if (craftItemStack_asCraftMirror == null)
		{
			try
			{
				// The parameter type is resolved from the server package during the lookup. If
				// that class cannot be found, its ClassNotFoundException lands in the same catch
				// as a missing method.
				craftItemStack_asCraftMirror = ReflectionUtil.getMethod("CraftItemStack", PackageType.CRAFTBUKKIT_INVENTORY, "asCraftMirror", PackageType.MINECRAFT_SERVER.getClass("ItemStack"));
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		ItemStack result = null;
		
		try
		{
			// The cast assumes the returned object is a Bukkit ItemStack. Any other type would
			// throw ClassCastException, which is not caught here.
			result = (ItemStack) craftItemStack_asCraftMirror.invoke(null, ob);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) 
		{
			e.printStackTrace();
		}
	
		return result;	
	}
	
	/**
	 * Calls hasTag on a server item object. It returns false both when the item has no tag and
	 * when invocation throws a caught exception, so callers cannot tell the two cases apart.
	 */
	public static boolean nmsIt_hasTag(Object nmsIt)
	{
		if (nmsIt_hasTag == null) 
		{
			try 
			{
				nmsIt_hasTag = ReflectionUtil.getMethod("ItemStack", PackageType.MINECRAFT_SERVER, "hasTag");
			} 
			catch (NoSuchMethodException | ClassNotFoundException e) 
			{
				e.printStackTrace();
			}
		}
		
		boolean result = false;
		
		try 
		{
			// Reflection boxes the primitive boolean and this cast unboxes it. A null nmsIt makes
			// invoke throw NullPointerException because the method is an instance method, and that
			// exception is not caught.
			result = (Boolean) nmsIt_hasTag.invoke(nmsIt);
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) 
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Reads the server item's tag and wraps the raw object in this package's NBTTagCompound
	 * wrapper. The result of getTag is not checked for null before wrapping, so nmsIt_hasTag can
	 * be called first to learn whether a tag exists.
	 */
	public static NBTTagCompound nmsIt_getTag(Object nmsIt)
	{
		if (nmsIt_getTag == null)
		{
			try
			{
				nmsIt_getTag = ReflectionUtil.getMethod("ItemStack", PackageType.MINECRAFT_SERVER, "getTag");				
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		NBTTagCompound result = null;
		
		try
		{
			// The result stays null only when invocation throws one of the caught exceptions.
			result = new NBTTagCompound(nmsIt_getTag.invoke(nmsIt));
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Replaces the server item's tag with set. Set must be a raw server NBTTagCompound rather than
	 * the wrapper, because the handle was looked up with that exact parameter type and invoke
	 * rejects other types with IllegalArgumentException.
	 */
	public static void nmsIt_setTag(Object nmsIt, Object set)
	{
		if (nmsIt_setTag == null)
		{
			try
			{
				nmsIt_setTag = ReflectionUtil.getMethod("ItemStack", PackageType.MINECRAFT_SERVER, "setTag", PackageType.MINECRAFT_SERVER.getClass("NBTTagCompound"));
			}
			catch (NoSuchMethodException | ClassNotFoundException e) 
			{
				e.printStackTrace();
			}
		}

		try 
		{
			// The passed server item is changed in place and nothing is returned, so a failure
			// shows only as a printed stack trace.
			nmsIt_setTag.invoke(nmsIt, set);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) 
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Stores a tag under path. Unlike the typed setters, it takes a wrapper and unwraps it with
	 * getSelf, so the server method receives its own NBTBase object.
	 */
	public static void NBTTagCompound_set(Object compound, String path, NBTBase set)
	{
		if (NBTTagCompound_set == null)
		{
			try
			{
				NBTTagCompound_set = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "set", String.class, PackageType.MINECRAFT_SERVER.getClass("NBTBase"));
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			// A null set throws NullPointerException at getSelf before invoke runs, and that
			// exception is not in the catch list.
			NBTTagCompound_set.invoke(compound, path, set.getSelf());
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Each typed setter below follows one pattern: look up the setter with (String, primitive)
	 * parameters once, then invoke it on the raw compound. The primitive is autoboxed for invoke
	 * and unboxed by reflection to match the declared parameter, so a byte 5 reaches setByte as
	 * byte 5.
	 */
	public static void NBTTagCompound_setByte(Object compound, String path, byte set)
	{
		if (NBTTagCompound_setByte == null)
		{
			try
			{
				NBTTagCompound_setByte = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "setByte", String.class, byte.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			NBTTagCompound_setByte.invoke(compound, path, set);
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}
	
	public static void NBTTagCompound_setShort(Object compound, String path, short set)
	{
		if (NBTTagCompound_setShort == null)
		{
			try
			{
				// The parameter type must be short.class. Short.class would not match a method
				// declared with a primitive short, and the lookup would fail.
				NBTTagCompound_setShort = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "setShort", String.class, short.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			NBTTagCompound_setShort.invoke(compound, path, set);
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	public static void NBTTagCompound_setInt(Object compound, String path, int set)
	{
		if (NBTTagCompound_setInt == null)
		{
			try
			{
				NBTTagCompound_setInt = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "setInt", String.class, int.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			NBTTagCompound_setInt.invoke(compound, path, set);
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	public static void NBTTagCompound_setLong(Object compound, String path, long set)
	{
		if (NBTTagCompound_setLong == null)
		{
			try
			{
				NBTTagCompound_setLong = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "setLong", String.class, long.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			NBTTagCompound_setLong.invoke(compound, path, set);
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	public static void NBTTagCompound_setFloat(Object compound, String path, float set)
	{
		if (NBTTagCompound_setFloat == null)
		{
			try
			{
				NBTTagCompound_setFloat = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "setFloat", String.class, float.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			NBTTagCompound_setFloat.invoke(compound, path, set);
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	public static void NBTTagCompound_setDouble(Object compound, String path, double set)
	{
		if (NBTTagCompound_setDouble == null)
		{
			try
			{
				NBTTagCompound_setDouble = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "setDouble", String.class, double.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			NBTTagCompound_setDouble.invoke(compound, path, set);
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Both parameter types are String. A null set is passed on to the server method unchanged.
	 */
	public static void NBTTagCompound_setString(Object compound, String path, String set)
	{
		if (NBTTagCompound_setString == null)
		{
			try
			{
				NBTTagCompound_setString = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "setString", String.class, String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			NBTTagCompound_setString.invoke(compound, path, set);
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This method passes the array reference on without copying it first.
	 */
	public static void NBTTagCompound_setByteArray(Object compound, String path, byte[] set)
	{
		if (NBTTagCompound_setByteArray == null)
		{
			try
			{
				NBTTagCompound_setByteArray = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "setByteArray", String.class, byte[].class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			NBTTagCompound_setByteArray.invoke(compound, path, set);
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	public static void NBTTagCompound_setIntArray(Object compound, String path, int[] set)
	{
		if (NBTTagCompound_setIntArray == null)
		{
			try
			{
				NBTTagCompound_setIntArray = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "setIntArray", String.class, int[].class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			NBTTagCompound_setIntArray.invoke(compound, path, set);
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	public static void NBTTagCompound_setBoolean(Object compound, String path, boolean set)
	{
		if (NBTTagCompound_setBoolean == null)
		{
			try
			{
				NBTTagCompound_setBoolean = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "setBoolean", String.class, boolean.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			NBTTagCompound_setBoolean.invoke(compound, path, set);
		} 
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns false both when the key is absent and when invocation throws a caught exception.
	 */
	public static boolean NBTTagCompound_hasKey(Object compound, String path)
	{
		if (NBTTagCompound_hasKey == null)
		{
			try
			{
				NBTTagCompound_hasKey = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "hasKey", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		boolean result = false;
		
		try
		{
			// The boxed Boolean from invoke is unboxed by this cast.
			result = (boolean) NBTTagCompound_hasKey.invoke(compound, path);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Removes path from the raw compound. Nothing is returned, so whether the key existed is not
	 * reported.
	 */
	public static void NBTTagCompound_remove(Object compound, String path)
	{
		if (NBTTagCompound_remove == null)
		{
			try
			{
				NBTTagCompound_remove = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "remove", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		try
		{
			NBTTagCompound_remove.invoke(compound, path);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Wraps whatever the server's getCompound returns for path. No null check is made before
	 * wrapping.
	 */
	public static NBTTagCompound NBTTagCompound_getCompound(Object compound, String path)
	{
		if (NBTTagCompound_getCompound == null)
		{
			try
			{
				NBTTagCompound_getCompound = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "getCompound", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		NBTTagCompound result = null;
		
		try
		{
			result = new NBTTagCompound(NBTTagCompound_getCompound.invoke(compound, path));
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * The numeric getters return 0 when invocation throws a caught exception, so a stored 0 and a
	 * failed read look the same to callers.
	 */
	public static byte NBTTagCompound_getByte(Object compound, String path)
	{
		if (NBTTagCompound_getByte == null)
		{
			try
			{
				NBTTagCompound_getByte = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "getByte", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		byte result = 0;
		
		try
		{
			// The cast unboxes a Byte. If the server returned another type, a ClassCastException
			// would escape uncaught.
			result = (byte) NBTTagCompound_getByte.invoke(compound, path);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static short NBTTagCompound_getShort(Object compound, String path)
	{
		if (NBTTagCompound_getShort == null)
		{
			try
			{
				NBTTagCompound_getShort = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "getShort", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		short result = 0;
		
		try
		{
			// Unboxes a Short returned by reflection; the short default is kept only when
			// invocation throws a caught exception.
			result = (short) NBTTagCompound_getShort.invoke(compound, path);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static int NBTTagCompound_getInt(Object compound, String path)
	{
		if (NBTTagCompound_getInt == null)
		{
			try
			{
				NBTTagCompound_getInt = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "getInt", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		int result = 0;
		
		try
		{
			result = (int) NBTTagCompound_getInt.invoke(compound, path);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static long NBTTagCompound_getLong(Object compound, String path)
	{
		if (NBTTagCompound_getLong == null)
		{
			try
			{
				NBTTagCompound_getLong = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "getLong", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		long result = 0;
		
		try
		{
			// Unboxes a Long returned by reflection. A Long that came back as another boxed type
			// would throw ClassCastException, not be converted.
			result = (long) NBTTagCompound_getLong.invoke(compound, path);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static float NBTTagCompound_getFloat(Object compound, String path)
	{
		if (NBTTagCompound_getFloat == null)
		{
			try
			{
				NBTTagCompound_getFloat = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "getFloat", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		float result = 0;
		
		try
		{
			// Unboxes a Float; the int literal default above is widened to 0.0f.
			result = (float) NBTTagCompound_getFloat.invoke(compound, path);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static double NBTTagCompound_getDouble(Object compound, String path)
	{
		if (NBTTagCompound_getDouble == null)
		{
			try
			{
				NBTTagCompound_getDouble = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "getDouble", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		double result = 0;
		
		try
		{
			result = (double) NBTTagCompound_getDouble.invoke(compound, path);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * The null default is returned only when invocation throws a caught exception; otherwise the
	 * server's String is returned as is.
	 */
	public static String NBTTagCompound_getString(Object compound, String path)
	{
		if (NBTTagCompound_getString == null)
		{
			try
			{
				NBTTagCompound_getString = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "getString", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		String result = null;
		
		try
		{
			result = (String) NBTTagCompound_getString.invoke(compound, path);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * The empty-array default applies only when invocation throws a caught exception. If the
	 * server method returns null, that null replaces the default.
	 */
	public static byte[] NBTTagCompound_getByteArray(Object compound, String path)
	{
		if (NBTTagCompound_getByteArray == null)
		{
			try
			{
				NBTTagCompound_getByteArray = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "getByteArray", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		byte[] result = new byte[0];
		
		try
		{
			result = (byte[]) NBTTagCompound_getByteArray.invoke(compound, path);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static int[] NBTTagCompound_getIntArray(Object compound, String path)
	{
		if (NBTTagCompound_getIntArray == null)
		{
			try
			{
				NBTTagCompound_getIntArray = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "getIntArray", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		int[] result = new int[0];
		
		try
		{
			// The int[] returned by the server is handed back without copying.
			result = (int[]) NBTTagCompound_getIntArray.invoke(compound, path);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static boolean NBTTagCompound_getBoolean(Object compound, String path)
	{
		if (NBTTagCompound_getBoolean == null)
		{
			try
			{
				NBTTagCompound_getBoolean = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "getBoolean", String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		boolean result = false;
		
		try
		{
			// The boxed Boolean is unboxed here. A null return would throw NullPointerException,
			// which is not caught.
			result = (boolean) NBTTagCompound_getBoolean.invoke(compound, path);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Passes the key and the int type unchanged to the server getList and wraps the returned list
	 * in the NBTTagList wrapper. The value of type is not checked here.
	 */
	public static NBTTagList NBTTagCompound_getList(Object compound, String path, int type)
	{
		if (NBTTagCompound_getList == null)
		{
			try
			{
				NBTTagCompound_getList = ReflectionUtil.getMethod("NBTTagCompound", PackageType.MINECRAFT_SERVER, "getList", String.class, int.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		NBTTagList result = null;
		
		try
		{
			result = new NBTTagList(NBTTagCompound_getList.invoke(compound, path, type));
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Appends an element to a raw server list, unwrapping it with getSelf first. A null element
	 * throws NullPointerException before invoke is reached.
	 */
	public static void NBTTagList_add(Object list, NBTBase element)
	{
		if (NBTTagList_add == null)
		{
			try
			{
				NBTTagList_add = ReflectionUtil.getMethod("NBTTagList", PackageType.MINECRAFT_SERVER, "add", PackageType.MINECRAFT_SERVER.getClass("NBTBase"));
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		try
		{
			NBTTagList_add.invoke(list, element.getSelf());
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates an empty server compound through its no-argument constructor. It returns the raw
	 * object, ready for the Object-typed helpers above or for nmsIt_setTag.
	 */
	public static Object instantiateNBTTagCompound()
	{		
		if (c_NBTTagCompound == null)
		{
			try
			{
				c_NBTTagCompound = ReflectionUtil.getConstructor("NBTTagCompound", PackageType.MINECRAFT_SERVER);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try
		{
			// Calling newInstance with no arguments matches the no-argument constructor looked up
			// above.
			result = c_NBTTagCompound.newInstance();
		}
		catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Builds a server string tag around str, using the constructor whose single parameter is a
	 * String.
	 */
	public static Object instantiateNBTTagString(String str)
	{
		if (c_NBTTagString == null)
		{
			try
			{
				c_NBTTagString = ReflectionUtil.getConstructor("NBTTagString", PackageType.MINECRAFT_SERVER, String.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try
		{
			result = c_NBTTagString.newInstance(str);
		}
		catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Builds a server int tag; the int is boxed to Integer for newInstance and unboxed to match
	 * the int.class parameter.
	 */
	public static Object instantiateNBTTagInt(int i)
	{
		if (c_NBTTagInt == null) 
		{
			try
			{
				c_NBTTagInt = ReflectionUtil.getConstructor("NBTTagInt", PackageType.MINECRAFT_SERVER, int.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try
		{
			result = c_NBTTagInt.newInstance(i);
		}
		catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Accepts an int, but the looked-up constructor takes a short, so the value is narrowed before
	 * the call. Only the low 16 bits survive, so 40000 becomes -25536 and 70000 becomes 4464.
	 */
	public static Object instantiateNBTTagShort(int s)
	{
		if (c_NBTTagShort == null) 
		{
			try
			{
				c_NBTTagShort = ReflectionUtil.getConstructor("NBTTagShort", PackageType.MINECRAFT_SERVER, short.class);
			}
			catch (NoSuchMethodException | ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try
		{
			// the constructor takes a short, so the boxed argument must be a Short
			result = c_NBTTagShort.newInstance((short) s);
		}
		catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Creates an empty server list through its no-argument constructor, for filling with
	 * NBTTagList_add.
	 */
	public static Object instantiateNBTTagList()
	{
		if (c_NBTTagList == null)
		{
			try 
			{
				c_NBTTagList = ReflectionUtil.getConstructor("NBTTagList", PackageType.MINECRAFT_SERVER);
			}
			catch (NoSuchMethodException | ClassNotFoundException e) 
			{
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try 
		{
			// Fails with NullPointerException rather than returning null if the constructor lookup
			// above did not succeed.
			result = c_NBTTagList.newInstance();
		}
		catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
