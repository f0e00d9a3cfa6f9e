/*
 * Builds and sends server packets by reflection, without compiling against the server classes.
 * Each public method looks up its constructor, method or field through ReflectionUtil on first use
 * and caches it in a static field, so later calls skip the lookup. Failures at either stage are
 * printed and the method returns null instead of throwing a checked exception. The usual path runs
 * extractHandle to get a player's server entity and extractConnection to get its connection. One
 * of the instantiate methods or BlockPosition then builds the object, and sendPacket delivers it;
 * the varargs sendPacket chains these steps for each player.
 */
package dorrenix.plugin.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.entity.Player;

public class PacketUtil {

	private final static String[] enumTitleActions = new String[]{"TITLE", "SUBTITLE", "TIMES", "CLEAR", "RESET"};	

	/**
	 * Resolved on the first extractComponent call; each cached member below likewise stays null
	 * until its first use.
	 */
	private static Class<?> cl_ChatSerializer;
	
	private static Method m_CraftChatMessage_fromString;
	private static Method m_ChatSerializer_convertToComponent;
	private static Method m_CraftPlayer_getHandle;
	private static Method m_PlayerConnection_sendPacket;//(Object connection, Object packet)
	
	private static Constructor<?> c_PacketPlayOutTitle;//(Object enumTitle, Object chatBaseComponent, int fadeInTime, int stayTime, int fadeOutTime)
	private static Constructor<?> c_PacketPlayOutChat;//(Object chatBaseComponent, byte option)
	private static Constructor<?> c_PacketPlayOutOpenWindow;//(int id, String type, Object chatBaseComponent, int size)
	private static Constructor<?> c_PacketPlayOutExperience;//(float experienceBar, int level, int totalExp)
	private static Constructor<?> c_PacketPlayOutNamedEntitySpawn;//(Object entityHuman)
	private static Constructor<?> c_BlockPosition;//(double x, double y, double z)
	
	private static Field f_EntityPlayer_playerConnection;
	private static Field f_EntityPlayer_inventory;
	private static Field f_EntityPlayer_world;
	/**
	 * Reflective handle for the EntityHuman field named bH, read by extractGameProfile.
	 */
	private static Field f_EntityHuman_bH;
	private static Field f_GameProfile_name;

	public static Object instantiateOpenWindowPacket(int windowId, String type, Object chatComponent, int size){
		// A failed lookup leaves the field null, so the next call tries the lookup again.
		if(c_PacketPlayOutOpenWindow == null) {
			try {
				// The parameter types must match the server constructor exactly: an int window id,
				// a String type, an IChatBaseComponent and an int size.
				c_PacketPlayOutOpenWindow = ReflectionUtil.getConstructor("PacketPlayOutOpenWindow", ReflectionUtil.PackageType.MINECRAFT_SERVER, int.class, String.class, ReflectionUtil.PackageType.MINECRAFT_SERVER.getClass("IChatBaseComponent"), int.class);
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			// The arguments are autoboxed into the varargs array, and reflection unboxes them back
			// to the int parameters.
			result = c_PacketPlayOutOpenWindow.newInstance(windowId, type, chatComponent, size);
		} catch (InstantiationException | IllegalAccessException
				| IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		// Null when construction failed.
		return result;
	}
	
	public static Object instantiateTitlePacket(Object enumTitleAction, Object chatComponent, int fadeIn, int stay, int fadeOut){
		if(c_PacketPlayOutTitle == null) {
			try {
				// The title action type is the nested class EnumTitleAction, named by its binary
				// name with a $ separator.
				c_PacketPlayOutTitle = ReflectionUtil.getConstructor("PacketPlayOutTitle",
						ReflectionUtil.PackageType.MINECRAFT_SERVER,
						ReflectionUtil.PackageType.MINECRAFT_SERVER.getClass("PacketPlayOutTitle$EnumTitleAction"),
						ReflectionUtil.PackageType.MINECRAFT_SERVER.getClass("IChatBaseComponent"), int.class, int.class, int.class);
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			// enumTitleAction must be an instance of that nested enum; any other object raises an
			// IllegalArgumentException, which is printed and yields null.
			result = c_PacketPlayOutTitle.newInstance(enumTitleAction, chatComponent, fadeIn, stay, fadeOut);
		} catch (InstantiationException | IllegalAccessException
				| IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public static Object instantiateChatPacket(Object chatComponent, byte option){
		if(c_PacketPlayOutChat == null) {
			try {
				// The second parameter type is byte.class to match the byte option; asking for
				// int.class would find no constructor.
				c_PacketPlayOutChat = ReflectionUtil.getConstructor("PacketPlayOutChat", ReflectionUtil.PackageType.MINECRAFT_SERVER, ReflectionUtil.PackageType.MINECRAFT_SERVER.getClass("IChatBaseComponent"), byte.class);
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = c_PacketPlayOutChat.newInstance(chatComponent, option);
		} catch (InstantiationException | IllegalAccessException
				| IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public static Object instantiateExperiencePacket(float experienceBar, int level, int totalExp){
		if(c_PacketPlayOutExperience == null) {
			try {
				// Looks up the float, int, int constructor, whose arguments are passed in the
				// order experienceBar, level, totalExp.
				c_PacketPlayOutExperience = ReflectionUtil.getConstructor("PacketPlayOutExperience", ReflectionUtil.PackageType.MINECRAFT_SERVER, float.class, int.class, int.class);
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = c_PacketPlayOutExperience.newInstance(experienceBar, level, totalExp);
		} catch (InstantiationException | IllegalAccessException
				| IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public static Object instantiateNamedEntitySpawnPacket(Object entityHuman){
		if(c_PacketPlayOutNamedEntitySpawn == null) {
			try {
				// The constructor parameter type is EntityHuman, so the handle passed in must be
				// an EntityHuman or a subclass of it.
				c_PacketPlayOutNamedEntitySpawn = ReflectionUtil.getConstructor("PacketPlayOutNamedEntitySpawn", ReflectionUtil.PackageType.MINECRAFT_SERVER, ReflectionUtil.PackageType.MINECRAFT_SERVER.getClass("EntityHuman"));
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = c_PacketPlayOutNamedEntitySpawn.newInstance(entityHuman);
		} catch (InstantiationException | IllegalAccessException
				| IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public static Object extractHandle(Player player){
		if(m_CraftPlayer_getHandle == null) {
			try {
				// getHandle is looked up on the CraftBukkit CraftPlayer class, so player must be a
				// CraftPlayer instance for the invoke to succeed.
				m_CraftPlayer_getHandle = ReflectionUtil.getMethod("CraftPlayer", ReflectionUtil.PackageType.CRAFTBUKKIT_ENTITY, "getHandle");
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			// Returns the server-side entity behind the Bukkit player, the object the extract
			// methods below read fields from.
			result = m_CraftPlayer_getHandle.invoke(player);
		} catch (IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public static Object extractConnection(Object entityPlayer){
		if(f_EntityPlayer_playerConnection == null) {
			try {
				f_EntityPlayer_playerConnection = ReflectionUtil.getField("EntityPlayer", ReflectionUtil.PackageType.MINECRAFT_SERVER, true, "playerConnection");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			// Reads the playerConnection field of the given entity; sendPacket takes this value as
			// its connection.
			result = f_EntityPlayer_playerConnection.get(entityPlayer);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static Object extractInventory(Object entityPlayer){
		if(f_EntityPlayer_inventory == null) {
			try {
				// The field is declared on EntityHuman, and Field.get accepts any instance of that
				// class or a subclass.
				f_EntityPlayer_inventory = ReflectionUtil.getField("EntityHuman", ReflectionUtil.PackageType.MINECRAFT_SERVER, true, "inventory");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = f_EntityPlayer_inventory.get(entityPlayer);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public static Object extractWorld(Object entityPlayer){
		if(f_EntityPlayer_world == null) {
			try {
				// Declared on Entity, so any entity handle can be passed despite the parameter
				// name.
				f_EntityPlayer_world = ReflectionUtil.getField("Entity", ReflectionUtil.PackageType.MINECRAFT_SERVER, true, "world");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = f_EntityPlayer_world.get(entityPlayer);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static Object extractGameProfile(Object entityHuman){
		if(f_EntityHuman_bH == null) {
			try {
				// Reads the EntityHuman field bH and returns its value as is.
				f_EntityHuman_bH = ReflectionUtil.getField("EntityHuman", ReflectionUtil.PackageType.MINECRAFT_SERVER, true, "bH");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = f_EntityHuman_bH.get(entityHuman);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static Object extractNameFromGameProfile(Object gameProfile){
		if(f_GameProfile_name == null) {
			try {
				// Looked up in the authlib package rather than the server package, and reads the
				// GameProfile's name field directly.
				f_GameProfile_name = ReflectionUtil.getField("GameProfile", ReflectionUtil.PackageType.MOJANG_AUTHLIB, true, "name");
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = f_GameProfile_name.get(gameProfile);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public static Object BlockPosition(double x, double y, double z){
		if(c_BlockPosition == null) {
			try {
				// Uses the constructor that takes three doubles.
				c_BlockPosition = ReflectionUtil.getConstructor("BlockPosition", ReflectionUtil.PackageType.MINECRAFT_SERVER, double.class, double.class, double.class);
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = c_BlockPosition.newInstance(x, y, z);
		} catch (InstantiationException | IllegalAccessException
				| IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public static void sendPacket(Object connection, Object packet){
		if(m_PlayerConnection_sendPacket == null) {
			try {
				// The parameter type is the server Packet class, so the found sendPacket accepts
				// any packet subtype.
				m_PlayerConnection_sendPacket = ReflectionUtil.getMethod("PlayerConnection", ReflectionUtil.PackageType.MINECRAFT_SERVER, "sendPacket", ReflectionUtil.PackageType.MINECRAFT_SERVER.getClass("Packet"));
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		try {
			// Both arguments are passed through unchecked; a connection or packet of the wrong
			// type surfaces as a printed exception.
			m_PlayerConnection_sendPacket.invoke(connection, packet);
		} catch (IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
	public static void sendPacket(Object packet, Player... players){
		for(int i = 0 ; i < players.length; i++) {
			// Resolves the handle and then the connection for each player, so each recipient costs
			// two reflective calls plus one invoke; the same packet object goes to all of them.
			sendPacket(extractConnection(extractHandle(players[i])), packet);
		}
	}
	
	public static Object extractComponent(String arg){
		if(cl_ChatSerializer == null) {
			try {
				// The serializer is the ChatSerializer class nested in IChatBaseComponent.
				cl_ChatSerializer = ReflectionUtil.PackageType.MINECRAFT_SERVER.getClass("IChatBaseComponent$ChatSerializer");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		if(m_ChatSerializer_convertToComponent == null) {
			try {
				// Looks up the serializer's single-String method named a; its return value is the
				// component this method returns.
				m_ChatSerializer_convertToComponent = ReflectionUtil.getMethod(cl_ChatSerializer, "a", String.class);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			// A new serializer is created on every call to invoke the method on, which needs an
			// accessible no-argument constructor.
			result = m_ChatSerializer_convertToComponent.invoke(cl_ChatSerializer.newInstance(), arg);
		} catch (IllegalAccessException | IllegalArgumentException
				| InvocationTargetException | InstantiationException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public static Object extractChatMessage(String arg){
		if(m_CraftChatMessage_fromString == null) {
			try {
				// fromString is looked up on CraftChatMessage in the CraftBukkit util package.
				m_CraftChatMessage_fromString = ReflectionUtil.getMethod("CraftChatMessage", ReflectionUtil.PackageType.CRAFTBUKKIT_UTIL, "fromString", String.class);
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			// Invoked on a null target, which works only for a static method; it returns an array
			// and only its first element is kept, so any further components are dropped.
			result = ((Object[])m_CraftChatMessage_fromString.invoke(null, arg))[0];
		} catch (IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
