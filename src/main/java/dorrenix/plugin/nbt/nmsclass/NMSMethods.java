/*
 * Reaches server internals by reflection to read block coordinates, to read the Bukkit world
 * behind a server world, and to read or write the weight of a weighted random choice. Each Method
 * or Field is looked up by name on first use and cached in a static, so later calls skip the
 * lookup. Failures are printed, not thrown, and the getters then return 0 or null. A failed lookup
 * leaves the cache null, so the next call tries the lookup again.
 */
package dorrenix.plugin.nbt.nmsclass;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import dorrenix.plugin.util.ReflectionUtil;

import org.bukkit.World;

public final class NMSMethods {

	/*
	 * Methods
	 */
	private static Method m_blockPos_getX,
	m_blockPos_getY,
	m_blockPos_getZ;

	/*
	 * Fields
	 */
	private static Field f_world_world,
	f_weightRandom_val;

	public static int extractXFromBlockPos(Object blockPos) {
		if(m_blockPos_getX == null) {
			try {
				m_blockPos_getX = ReflectionUtil.getMethod("BlockPosition", ReflectionUtil.PackageType.MINECRAFT_SERVER, "getX");
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		int result = 0;
		try {
			// The cast unboxes the returned Integer, and result stays 0 if invoke throws.
			result = (int) m_blockPos_getX.invoke(blockPos);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static int extractYFromBlockPos(Object blockPos) {
		if(m_blockPos_getY == null) {
			try {
				m_blockPos_getY = ReflectionUtil.getMethod("BlockPosition", ReflectionUtil.PackageType.MINECRAFT_SERVER, "getY");
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		int result = 0;
		try {
			result = (int) m_blockPos_getY.invoke(blockPos);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static int extractZFromBlockPos(Object blockPos) {
		if(m_blockPos_getZ == null) {
			try {
				m_blockPos_getZ = ReflectionUtil.getMethod("BlockPosition", ReflectionUtil.PackageType.MINECRAFT_SERVER, "getZ");
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		int result = 0;
		try {
			result = (int) m_blockPos_getZ.invoke(blockPos);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static World extractWorldFromNMSWorld(Object nmsWorld) {
		if(f_world_world == null) {
			try {
				// Looks up the field named world on the server World class, and the value read
				// from it is cast to the Bukkit World.
				f_world_world = ReflectionUtil.getField("World", ReflectionUtil.PackageType.MINECRAFT_SERVER, true, "world");
			} catch (ClassNotFoundException | NoSuchFieldException | SecurityException e) {
				e.printStackTrace();
			}
		}
		World result = null;
		try {
			result = (World) f_world_world.get(nmsWorld);
		} catch (IllegalAccessException | IllegalArgumentException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static int extractWeightRandomValue(Object weightRandom) {
		if(f_weightRandom_val == null) {
			try {
				// The weight is kept in the field named a of the nested WeightRandomChoice class,
				// which setWeightRandomValue also uses.
				f_weightRandom_val = ReflectionUtil.getField("WeightRandom$WeightRandomChoice", ReflectionUtil.PackageType.MINECRAFT_SERVER, true, "a");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		int result = 0;
		try {
			result = f_weightRandom_val.getInt(weightRandom);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * spawnData must be an instance of WeightRandomChoice. Otherwise setInt throws
	 * IllegalArgumentException, which is printed, and the weight is left unchanged.
	 */
	public static void setWeightRandomValue(Object spawnData, int weight) {
		if(f_weightRandom_val == null){
			try {
				f_weightRandom_val = ReflectionUtil.getField("WeightRandom$WeightRandomChoice", ReflectionUtil.PackageType.MINECRAFT_SERVER, true, "a");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		try {
			f_weightRandom_val.setInt(spawnData, weight);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

}
