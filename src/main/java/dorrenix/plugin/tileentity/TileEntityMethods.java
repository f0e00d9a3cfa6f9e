/*
 * Reads and writes server-internal tile entity and mob spawner state through reflection, for
 * callers that hold the raw server objects as Object. Each accessor looks up its Field or Method
 * by class and member name on first use, stores it in one of the static fields, and reuses it
 * afterwards. A getter and its matching setter share one cached member, so whichever of the two
 * runs first does the lookup. Lookup and access exceptions are printed rather than thrown, and
 * getters then return null, 0 or -1. If a lookup fails, the cache stays null, and the access that
 * follows throws an uncaught NullPointerException.
 */
package dorrenix.plugin.tileentity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import dorrenix.plugin.nbt.NBTTagCompound;
import dorrenix.plugin.nbt.nmsclass.NMSBlockPosition;
import dorrenix.plugin.nbt.nmsclass.NMSMethods;
import dorrenix.plugin.util.ReflectionUtil;
import dorrenix.plugin.util.ReflectionUtil.PackageType;

import org.bukkit.block.CreatureSpawner;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public final class TileEntityMethods {

	/**
	 * Cached handles for the two TileEntityMobSpawner methods that take an NBTTagCompound, filled
	 * on the first call to populateTagCompound or setTileEntityMobSpawnerWithTag.
	 */
	private static Method m_tileEntityMobSpawner_populateTagCompound;
	private static Method m_tileEntityMobSpawner_letTagCompoundPopulate;
	
	/**
	 * Cached handle for the "spawner" field of CraftCreatureSpawner, which links a Bukkit block
	 * state to its server object.
	 */
	private static Field f_creatureSpawner_spawner;

	/**
	 * Handles on TileEntity fields, shared by every tile entity subclass passed in.
	 */
	private static Field f_tileEntity_id;
	private static Field f_tileEntity_world;
	private static Field f_tileEntity_blockPos;

	/**
	 * Handles on fields declared by TileEntityMobSpawner and MobSpawnerAbstract; each one is
	 * filled by whichever getter or setter first needs it.
	 */
	private static Field f_tileEntityMobSpawner_data;
	private static Field f_mobSpawnerData_entityId;
	private static Field f_mobSpawnerData_spawnDelay;
	private static Field f_mobSpawnerData_spawnData;
	private static Field f_mobSpawnerData_minSpawnDelay;
	private static Field f_mobSpawnerData_maxSpawnDelay;
	private static Field f_mobSpawnerData_spawnCount;
	private static Field f_mobSpawnerData_maxNearbyEntities;
	private static Field f_mobSpawnerData_requiredPlayerRange;
	private static Field f_mobSpawnerData_spawnRange;

	/**
	 * Handles on fields of the nested class MobSpawnerAbstract$a.
	 */
	private static Field f_spawnData_properties;
	private static Field f_spawnData_weight;
	private static Field f_spawnData_type;

	/**
	 * Reads the int field "h" of TileEntity, so the argument must be a TileEntity or a subclass of
	 * it.
	 */
	public static int extractTileEntityId(Object tileEntity) {
		if (f_tileEntity_id == null) {
			try {
				f_tileEntity_id = ReflectionUtil.getField("TileEntity", PackageType.MINECRAFT_SERVER, true, "h");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				// The exception is printed, and f_tileEntity_id stays null, so the getInt below
				// throws an NullPointerException that this method does not catch.
				e.printStackTrace();
			}
		}

		// -1 is returned when the read throws, for example when the argument is not a TileEntity
		// or the field cannot be read as an int.
		int result = -1;
		try {
			result = f_tileEntity_id.getInt(tileEntity);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Returns the value of the TileEntity field "world" unchanged, or null if reading it throws.
	 */
	public static Object extractNMSWorld(Object tileEntity) {
		if (f_tileEntity_world == null) {
			try {
				f_tileEntity_world = ReflectionUtil.getField("TileEntity", PackageType.MINECRAFT_SERVER, true, "world");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		Object result = null;
		try {
			result = f_tileEntity_world.get(tileEntity);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Returns the raw value of the TileEntity field "position"; getBlockPosition wraps this value.
	 */
	public static Object extractBlockPosition(Object tileEntity) {
		if (f_tileEntity_blockPos == null) {
			try {
				f_tileEntity_blockPos = ReflectionUtil.getField("TileEntity", PackageType.MINECRAFT_SERVER, true,
						"position");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		Object result = null;
		try {
			result = f_tileEntity_blockPos.get(tileEntity);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Wraps whatever extractBlockPosition returns, including null when the read failed, so the
	 * wrapper gives no sign that the read went wrong.
	 */
	public static NMSBlockPosition getBlockPosition(Object tileEntity) {
		return new NMSBlockPosition(extractBlockPosition(tileEntity));
	}

	// ++++++++++++
	// MOB SPAWNER

	public static Object extractTileEntityMobSpawnerData(Object tileEntityMobSpawner) {
		// Reads the field "a" of TileEntityMobSpawner. The MobSpawnerAbstract accessors below need
		// an object of that class as their argument, not the tile entity itself.
		if (f_tileEntityMobSpawner_data == null) {
			try {
				f_tileEntityMobSpawner_data = ReflectionUtil.getField("TileEntityMobSpawner",
						PackageType.MINECRAFT_SERVER, true, "a");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		Object result = null;
		try {
			result = f_tileEntityMobSpawner_data.get(tileEntityMobSpawner);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Shares its cached field with setMobSpawnerDataEntityId. The cast to String runs outside the
	 * lookup's error handling.
	 */
	public static String extractMobSpawnDataEntityId(Object mobSpawnerData) {
		if (f_mobSpawnerData_entityId == null) {
			try {
				f_mobSpawnerData_entityId = ReflectionUtil.getField("MobSpawnerAbstract", PackageType.MINECRAFT_SERVER,
						true, "mobName");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		// null here means either that the field holds null or that the read failed; the caller
		// cannot tell these apart.
		String result = null;
		try {
			result = (String) f_mobSpawnerData_entityId.get(mobSpawnerData);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Reads the int field "spawnDelay" of a MobSpawnerAbstract instance; shares its cache with
	 * setMobSpawnerDataSpawnDelay.
	 */
	public static int extractMobSpawnDataSpawnDelay(Object mobSpawnerData) {
		if (f_mobSpawnerData_spawnDelay == null) {
			try {
				f_mobSpawnerData_spawnDelay = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "spawnDelay");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		// On a failed read the method returns 0, which looks the same as a stored 0, so a caller
		// cannot use 0 to detect an error.
		int result = 0;
		try {
			result = f_mobSpawnerData_spawnDelay.getInt(mobSpawnerData);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Reads "minSpawnDelay"; shares its cache with setMobSpawnerDataMinSpawnDelay. Nothing here
	 * checks this value against maxSpawnDelay.
	 */
	public static int extractMobSpawnDataMinSpawnDelay(Object mobSpawnerData) {
		if (f_mobSpawnerData_minSpawnDelay == null) {
			try {
				f_mobSpawnerData_minSpawnDelay = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "minSpawnDelay");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		int result = 0;
		try {
			result = f_mobSpawnerData_minSpawnDelay.getInt(mobSpawnerData);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Reads "maxSpawnDelay"; shares its cache with setMobSpawnerDataMaxSpawnDelay, and returns 0
	 * on failure.
	 */
	public static int extractMobSpawnDataMaxSpawnDelay(Object mobSpawnerData) {
		if (f_mobSpawnerData_maxSpawnDelay == null) {
			try {
				f_mobSpawnerData_maxSpawnDelay = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "maxSpawnDelay");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		int result = 0;
		try {
			result = f_mobSpawnerData_maxSpawnDelay.getInt(mobSpawnerData);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Reads "spawnCount" from the spawner data object; shares its cache with
	 * setMobSpawnerDataSpawnCount.
	 */
	public static int extractMobSpawnDataSpawnCount(Object mobSpawnerData) {
		if (f_mobSpawnerData_spawnCount == null) {
			try {
				f_mobSpawnerData_spawnCount = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "spawnCount");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		int result = 0;
		try {
			result = f_mobSpawnerData_spawnCount.getInt(mobSpawnerData);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Reads "maxNearbyEntities"; shares its cache with setMobSpawnerDataMaxNearbyEntities, and
	 * returns 0 on failure.
	 */
	public static int extractMobSpawnDataMaxNearbyEntities(Object mobSpawnerData) {
		if (f_mobSpawnerData_maxNearbyEntities == null) {
			try {
				f_mobSpawnerData_maxNearbyEntities = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "maxNearbyEntities");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		int result = 0;
		try {
			result = f_mobSpawnerData_maxNearbyEntities.getInt(mobSpawnerData);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Reads "requiredPlayerRange" through Field.getInt. getInt also accepts narrower primitive
	 * fields and widens their values, but it throws IllegalArgumentException for wider ones, which
	 * ends in 0.
	 */
	public static int extractMobSpawnDataRequiredPlayerRange(Object mobSpawnerData) {
		if (f_mobSpawnerData_requiredPlayerRange == null) {
			try {
				f_mobSpawnerData_requiredPlayerRange = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "requiredPlayerRange");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		int result = 0;
		try {
			result = f_mobSpawnerData_requiredPlayerRange.getInt(mobSpawnerData);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Reads "spawnRange"; shares its cache with setMobSpawnerDataSpawnRange.
	 */
	public static int extractMobSpawnDataSpawnRange(Object mobSpawnerData) {
		if (f_mobSpawnerData_spawnRange == null) {
			try {
				f_mobSpawnerData_spawnRange = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "spawnRange");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		int result = 0;
		try {
			result = f_mobSpawnerData_spawnRange.getInt(mobSpawnerData);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * The field is declared on MobSpawnerAbstract, so the argument must be the spawner data
	 * object, or Field.get throws IllegalArgumentException, which is caught, printed, and leaves
	 * null.
	 */
	public static Object extractMobSpawnerDataSpawnData(Object mobSpawnerData) {
		if (f_mobSpawnerData_spawnData == null) {
			try {
				f_mobSpawnerData_spawnData = ReflectionUtil.getField("MobSpawnerAbstract", PackageType.MINECRAFT_SERVER,
						true, "spawnData");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		Object result = null;
		try {
			result = f_mobSpawnerData_spawnData.get(mobSpawnerData);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	// SPAWN DATA
	public static Object extractSpawnDataProperties(Object spawnData) {
		// Reads field "c" of MobSpawnerAbstract$a, so the argument must be an instance of that
		// nested class, such as the value extractMobSpawnerDataSpawnData returns.
		if (f_spawnData_properties == null) {
			try {
				f_spawnData_properties = ReflectionUtil.getField("MobSpawnerAbstract$a", PackageType.MINECRAFT_SERVER,
						true, "c");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		Object result = null;
		try {
			result = f_spawnData_properties.get(spawnData);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Wraps the raw value of field "c" in an NBTTagCompound; a null from a failed read is wrapped
	 * as well.
	 */
	public static NBTTagCompound getSpawnDataProperties(Object spawnData) {
		return new NBTTagCompound(extractSpawnDataProperties(spawnData));
	}

	/**
	 * Delegates to NMSMethods and does not touch any cache in this class, so the way it fails
	 * depends on that method.
	 */
	public static int extractSpawnDataWeight(Object spawnData) {
		return NMSMethods.extractWeightRandomValue(spawnData);
	}

	/**
	 * Reads field "d" of MobSpawnerAbstract$a and casts it to String; shares its cache with
	 * setSpawnDataType.
	 */
	public static String extractSpawnDataType(Object spawnData) {
		if (f_spawnData_type == null) {
			try {
				f_spawnData_type = ReflectionUtil.getField("MobSpawnerAbstract$a", PackageType.MINECRAFT_SERVER, true,
						"d");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		String result = null;
		try {
			result = (String) f_spawnData_type.get(spawnData);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * The parameter is named spawnData, but the field is declared on MobSpawnerAbstract, so the
	 * argument must be the spawner data object; any other object throws IllegalArgumentException,
	 * which is printed, and nothing is written.
	 */
	public static void setMobSpawnerDataEntityId(Object spawnData, String entityId) {
		if (f_mobSpawnerData_entityId == null) {
			try {
				f_mobSpawnerData_entityId = ReflectionUtil.getField("MobSpawnerAbstract", PackageType.MINECRAFT_SERVER,
						true, "mobName");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		try {
			// Field.set writes a null entityId as it is; no value is checked here.
			f_mobSpawnerData_entityId.set(spawnData, entityId);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes "spawnDelay" through setInt. As with the other setters, the argument must be the
	 * MobSpawnerAbstract instance, and the value is stored without a range check.
	 */
	public static void setMobSpawnerDataSpawnDelay(Object spawnData, int spawnDelay) {
		if (f_mobSpawnerData_spawnDelay == null) {
			try {
				f_mobSpawnerData_spawnDelay = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "spawnDelay");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		try {
			f_mobSpawnerData_spawnDelay.setInt(spawnData, spawnDelay);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes "minSpawnDelay"; nothing keeps it at or below maxSpawnDelay, so the caller must keep
	 * the order, for example minimum 200 and maximum 800.
	 */
	public static void setMobSpawnerDataMinSpawnDelay(Object spawnData, int minSpawnDelay) {
		if (f_mobSpawnerData_minSpawnDelay == null) {
			try {
				f_mobSpawnerData_minSpawnDelay = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "minSpawnDelay");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		try {
			f_mobSpawnerData_minSpawnDelay.setInt(spawnData, minSpawnDelay);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes "maxSpawnDelay" using the cache shared with extractMobSpawnDataMaxSpawnDelay.
	 */
	public static void setMobSpawnerDataMaxSpawnDelay(Object spawnData, int maxSpawnDelay) {
		if (f_mobSpawnerData_maxSpawnDelay == null) {
			try {
				f_mobSpawnerData_maxSpawnDelay = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "maxSpawnDelay");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		try {
			f_mobSpawnerData_maxSpawnDelay.setInt(spawnData, maxSpawnDelay);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes "spawnCount" unchecked; negative or zero values are stored as given.
	 */
	public static void setMobSpawnerDataSpawnCount(Object spawnData, int spawnCount) {
		if (f_mobSpawnerData_spawnCount == null) {
			try {
				f_mobSpawnerData_spawnCount = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "spawnCount");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		try {
			f_mobSpawnerData_spawnCount.setInt(spawnData, spawnCount);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes "maxNearbyEntities" using the shared cached field.
	 */
	public static void setMobSpawnerDataMaxNearbyEntities(Object spawnData, int maxNearbyEntities) {
		if (f_mobSpawnerData_maxNearbyEntities == null) {
			try {
				f_mobSpawnerData_maxNearbyEntities = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "maxNearbyEntities");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		try {
			f_mobSpawnerData_maxNearbyEntities.setInt(spawnData, maxNearbyEntities);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes "requiredPlayerRange" using the shared cached field.
	 */
	public static void setMobSpawnerDataRequiredPlayerRange(Object spawnData, int requiredPlayerRange) {
		if (f_mobSpawnerData_requiredPlayerRange == null) {
			try {
				f_mobSpawnerData_requiredPlayerRange = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "requiredPlayerRange");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		try {
			f_mobSpawnerData_requiredPlayerRange.setInt(spawnData, requiredPlayerRange);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes "spawnRange" using the shared cached field.
	 */
	public static void setMobSpawnerDataSpawnRange(Object spawnData, int spawnRange) {
		if (f_mobSpawnerData_spawnRange == null) {
			try {
				f_mobSpawnerData_spawnRange = ReflectionUtil.getField("MobSpawnerAbstract",
						PackageType.MINECRAFT_SERVER, true, "spawnRange");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		try {
			f_mobSpawnerData_spawnRange.setInt(spawnData, spawnRange);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the raw object behind the wrapper's getSelf(); a null spawnDataValue throws an
	 * NullPointerException, which the catch below does not cover.
	 */
	public static void setMobSpawnerDataSpawnData(Object spawnData, TileEntityMobSpawner.SpawnData spawnDataValue) {
		if (f_mobSpawnerData_spawnData == null) {
			try {
				f_mobSpawnerData_spawnData = ReflectionUtil.getField("MobSpawnerAbstract", PackageType.MINECRAFT_SERVER,
						true, "spawnData");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		try {
			// Field.set throws IllegalArgumentException if getSelf() returns an object whose type
			// does not match the field; the exception is printed and the old value stays.
			f_mobSpawnerData_spawnData.set(spawnData, spawnDataValue.getSelf());
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces field "c" with the raw compound behind properties, so later changes through that
	 * same wrapper act on the stored object.
	 */
	public static void setSpawnDataProperties(Object spawnData, NBTTagCompound properties) {
		if (f_spawnData_properties == null) {
			try {
				f_spawnData_properties = ReflectionUtil.getField("MobSpawnerAbstract$a", PackageType.MINECRAFT_SERVER,
						true, "c");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		try {
			f_spawnData_properties.set(spawnData, properties.getSelf());
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes field "d" of MobSpawnerAbstract$a; shares its cache with extractSpawnDataType.
	 */
	public static void setSpawnDataType(Object spawnData, String type) {
		if (f_spawnData_type == null) {
			try {
				f_spawnData_type = ReflectionUtil.getField("MobSpawnerAbstract$a", PackageType.MINECRAFT_SERVER, true,
						"d");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		try {
			f_spawnData_type.set(spawnData, type);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates an empty compound, passes its underlying object to TileEntityMobSpawner method "b",
	 * and returns the wrapper. If the invoke fails, the caller still gets the compound, in
	 * whatever state it was left.
	 */
	public static NBTTagCompound populateTagCompound(Object spawner) {
		if (m_tileEntityMobSpawner_populateTagCompound == null) {
			try {
				// The method is matched by name and by its single NBTTagCompound parameter.
				// Resolving that class can throw ClassNotFoundException, which the catch below
				// handles.
				m_tileEntityMobSpawner_populateTagCompound = ReflectionUtil.getMethod("TileEntityMobSpawner",
						PackageType.MINECRAFT_SERVER, "b",
						PackageType.MINECRAFT_SERVER.getClass("NBTTagCompound"));
			} catch (SecurityException | ClassNotFoundException | NoSuchMethodException e) {
				e.printStackTrace();
			}
		}

		NBTTagCompound tag = new NBTTagCompound();
		try {
			// InvocationTargetException wraps any exception thrown inside "b"; it is printed here
			// and not passed on.
			m_tileEntityMobSpawner_populateTagCompound.invoke(spawner, tag.getSelf());
		} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}

		return tag;
	}

	/**
	 * Works only when the CreatureSpawner is a CraftCreatureSpawner; any other implementation
	 * makes Field.get throw IllegalArgumentException, and the method returns null.
	 */
	public static Object extractTileEntityMobSpawnerFromBlockState(CreatureSpawner spawner) {
		if (f_creatureSpawner_spawner == null) {
			try {
				f_creatureSpawner_spawner = ReflectionUtil.getField("CraftCreatureSpawner", PackageType.CRAFTBUKKIT_BLOCK, true,
						"spawner");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		Object result = null;
		try {
			result = f_creatureSpawner_spawner.get(spawner);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Passes the caller's compound to TileEntityMobSpawner method "a", matched by the same
	 * NBTTagCompound parameter type as populateTagCompound.
	 */
	public static void setTileEntityMobSpawnerWithTag(Object spawner, NBTTagCompound tag) {
		if (m_tileEntityMobSpawner_letTagCompoundPopulate == null) {
			try {
				m_tileEntityMobSpawner_letTagCompoundPopulate = ReflectionUtil.getMethod("TileEntityMobSpawner",
						PackageType.MINECRAFT_SERVER, "a",
						PackageType.MINECRAFT_SERVER.getClass("NBTTagCompound"));
			} catch (SecurityException | ClassNotFoundException | NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		// Returns nothing, and any failure is only printed, so the caller cannot tell whether the
		// spawner received the tag.
		try {
			m_tileEntityMobSpawner_letTagCompoundPopulate.invoke(spawner, tag.getSelf());
		} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}
	}

}
