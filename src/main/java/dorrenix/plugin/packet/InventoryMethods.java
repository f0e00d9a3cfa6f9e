/*
 * Reflective helpers over the server's internal player and container objects. sendInventoryTitle
 * reads the viewer's active container and its window id, and sendInventory sends an open-window
 * packet under that id with a new title, then asks the server to resend the container's contents.
 * The other methods create an anvil container, read or write a container's window id and a
 * player's active container, fetch the next container counter, attach a slot listener and get a
 * view's top inventory, which lets callers set up a container by hand. Each reflective Method,
 * Constructor or Field is looked up on first use and cached in a static field shared by all calls.
 * Lookup and call errors are printed, and the method then returns null or 0, or does nothing.
 */
package dorrenix.plugin.packet;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import dorrenix.plugin.util.PacketUtil;
import dorrenix.plugin.util.ReflectionUtil;
import dorrenix.plugin.util.ReflectionUtil.PackageType;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryMethods
{
	/**
	 * Cached handles, null until the method that needs one first looks it up.
	 */
	private static Method m_EntityPlayer_updateInventory, m_EntityPlayer_nextContainerCounter, m_ContainerAnvil_getBukkitView, m_Container_addSlotListener, m_CraftInventoryView_getTopInventory;
	private static Constructor<?> c_ContainerAnvil;
	private static Field f_EntityPlayer_activeContainer, f_Container_windowId;
	
	public static void sendInventoryTitle(String title, Player player)
	{
		Inventory inventory = player.getOpenInventory().getTopInventory();
		
		// With no top inventory nothing is sent.
		if(inventory == null)
			return;
		
		Object entityPlayer = PacketUtil.extractHandle(player);
		Object container = extractActiveContainer(entityPlayer);
		int windowId = extractWindowId(container);
		// Reusing the container's current window id keeps the client window tied to the same
		// server container, so only the title changes.
		InventoryMethods.sendInventory(container, title, windowId, inventory, player);
	}
	
	/**
	 * Maps the Bukkit inventory type to a window type string and sends it with the title, e.g. a
	 * 27-slot chest goes out as "minecraft:chest" with size 27. Only chest and ender chest send
	 * their real slot count, and merchant sends 3.
	 */
	@SuppressWarnings("incomplete-switch")
	public static void sendInventory(Object container, String title, int windowId, Inventory inventory, Player... players)
	{
		// Size stays 0 for every type whose case does not set it.
		int size = 0;
		String id;
		
		switch(inventory.getType())
		{
			case CHEST:
			case ENDER_CHEST:
				id = "minecraft:chest";
				size = inventory.getSize();
				break;
			case DISPENSER:
				id = "minecraft:dispenser";
				break;
			case DROPPER:
				id = "minecraft:dropper";
				break;
			case FURNACE:
				id = "minecraft:furnace";
				break;
			case WORKBENCH:
				id = "minecraft:crafting_table";
				break;
			case CRAFTING:
				// The crafting grid, player and creative inventories, and any type without a case,
				// return before any packet is sent.
				return;
			case ENCHANTING:
				id = "minecraft:enchanting_table";
				break;
			case BREWING:
				id = "minecraft:brewing_stand";
				break;
			case PLAYER:
				return;
			case CREATIVE:
				return;
			case MERCHANT:
				id = "minecraft:villager";
				size = 3;
				break;
			case ANVIL:
				id = "minecraft:anvil";
				break;
			case BEACON: 
				id = "minecraft:beacon";
				break;
			case HOPPER: 
				id = "minecraft:hopper";
				break;
			default:
				return;
		}
		
		Object chatMessage = PacketUtil.extractChatMessage(title);
		Object packet = PacketUtil.instantiateOpenWindowPacket(windowId, id, chatMessage, size);
		PacketUtil.sendPacket(packet, players);
		// Runs after the open-window packet so the contents are sent once the window exists on the
		// client.
		updateInventory(container, players);
	}
	
	/**
	 * Calls the server player's updateInventory(Container) with the same container on each
	 * player's handle, in array order.
	 */
	public static void updateInventory(Object container, Player... players)
	{
		if(m_EntityPlayer_updateInventory == null)
		{
			try {
				m_EntityPlayer_updateInventory = ReflectionUtil.getMethod("EntityPlayer", PackageType.MINECRAFT_SERVER, "updateInventory", PackageType.MINECRAFT_SERVER.getClass("Container"));
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		try 
		{
			for(int i = 0; i < players.length; i++)
				m_EntityPlayer_updateInventory.invoke(PacketUtil.extractHandle(players[i]), container);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
	public static int nextContainerCounter(Player player)
	{
		return nextContainerCounter(PacketUtil.extractHandle(player));
	}
	
	/**
	 * Returns what the player's nextContainerCounter method returns, or 0 if the call throws.
	 */
	public static int nextContainerCounter(Object entityPlayer)
	{
		if(m_EntityPlayer_nextContainerCounter == null)
		{
			try {
				m_EntityPlayer_nextContainerCounter = ReflectionUtil.getMethod("EntityPlayer", PackageType.MINECRAFT_SERVER, "nextContainerCounter");
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		int result = 0;
		
		try {
			result = (int) m_EntityPlayer_nextContainerCounter.invoke(entityPlayer);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static Object AnvilContainer(Player player)
	{
		Object entityPlayer = PacketUtil.extractHandle(player);
		return AnvilContainer(entityPlayer);
	}
	
	/**
	 * Builds the anvil from the player's own inventory and world, with a block position at 0.0,
	 * 0.0, 0.0 in place of a real block.
	 */
	public static Object AnvilContainer(Object entityPlayer)
	{
		return AnvilContainer(PacketUtil.extractInventory(entityPlayer), PacketUtil.extractWorld(entityPlayer), PacketUtil.BlockPosition(0.0, 0.0, 0.0), entityPlayer);
	}
	
	/**
	 * The constructor is looked up by its four parameter types: PlayerInventory, World,
	 * BlockPosition and EntityHuman. Returns null if creating the instance throws.
	 */
	public static Object AnvilContainer(Object inventory, Object world, Object blockPosition, Object entityHuman)
	{
		if(c_ContainerAnvil == null)
		{
			try {
				c_ContainerAnvil = ReflectionUtil.getConstructor("ContainerAnvil", PackageType.MINECRAFT_SERVER, PackageType.MINECRAFT_SERVER.getClass("PlayerInventory"),
																					PackageType.MINECRAFT_SERVER.getClass("World"), PackageType.MINECRAFT_SERVER.getClass("BlockPosition"), 
																					PackageType.MINECRAFT_SERVER.getClass("EntityHuman"));
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = c_ContainerAnvil.newInstance(inventory, world, blockPosition, entityHuman);
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Reads the int windowId field of the container, or returns 0 if reading fails.
	 */
	public static int extractWindowId(Object container)
	{
		if(f_Container_windowId == null)
		{
			try {
				f_Container_windowId = ReflectionUtil.getField("Container", PackageType.MINECRAFT_SERVER, true, "windowId");
				f_Container_windowId.setAccessible(true);
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		int result = 0;
		
		try {
			result = f_Container_windowId.getInt(container);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Shares the cached field with extractWindowId, so whichever runs first does the lookup and
	 * setAccessible call.
	 */
	public static void setWindowId(Object container, int id)
	{
		if(f_Container_windowId == null)
		{
			try {
				f_Container_windowId = ReflectionUtil.getField("Container", PackageType.MINECRAFT_SERVER, true, "windowId");
				f_Container_windowId.setAccessible(true);
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		try {
			// Field.set unboxes the Integer into the int field.
			f_Container_windowId.set(container, id);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The method is taken from ContainerAnvil, so a container of another type makes invoke throw
	 * IllegalArgumentException, which is printed, and null is returned.
	 */
	public static Object extractInventoryView(Object container)
	{
		if(m_ContainerAnvil_getBukkitView == null)
		{
			try {
				m_ContainerAnvil_getBukkitView = ReflectionUtil.getMethod("ContainerAnvil", PackageType.MINECRAFT_SERVER, "getBukkitView");
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = m_ContainerAnvil_getBukkitView.invoke(container);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Expects a CraftInventoryView, such as the result of extractInventoryView, and returns its
	 * top inventory or null.
	 */
	public static Object extractTopInventory(Object inventoryView)
	{
		if(m_CraftInventoryView_getTopInventory == null)
		{
			try {
				m_CraftInventoryView_getTopInventory = ReflectionUtil.getMethod("CraftInventoryView", PackageType.CRAFTBUKKIT_INVENTORY, "getTopInventory");
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = m_CraftInventoryView_getTopInventory.invoke(inventoryView);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * The field is looked up on EntityHuman, so it can be read from any subclass instance such as
	 * a player handle.
	 */
	public static Object extractActiveContainer(Object entityPlayer)
	{
		if(f_EntityPlayer_activeContainer == null)
		{
			try {
				f_EntityPlayer_activeContainer = ReflectionUtil.getField("EntityHuman", PackageType.MINECRAFT_SERVER, true, "activeContainer");
				f_EntityPlayer_activeContainer.setAccessible(true);
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = f_EntityPlayer_activeContainer.get(entityPlayer);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Argument order is container first, then player, the reverse of addSlotListener's order.
	 */
	public static void setActiveContainer(Object container, Object entityPlayer)
	{
		if(f_EntityPlayer_activeContainer == null)
		{
			try {
				f_EntityPlayer_activeContainer = ReflectionUtil.getField("EntityHuman", PackageType.MINECRAFT_SERVER, true, "activeContainer");
				f_EntityPlayer_activeContainer.setAccessible(true);
			} catch (NoSuchFieldException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		try {
			f_EntityPlayer_activeContainer.set(entityPlayer, container);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The player handle is passed as the ICrafting argument. If it is not that type, invoke throws
	 * and the error is only printed.
	 */
	public static void addSlotListener(Object container, Object entityPlayer)
	{
		if(m_Container_addSlotListener == null)
		{
			try {
				m_Container_addSlotListener = ReflectionUtil.getMethod("Container", PackageType.MINECRAFT_SERVER, "addSlotListener", PackageType.MINECRAFT_SERVER.getClass("ICrafting"));
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		try {
			m_Container_addSlotListener.invoke(container, entityPlayer);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
	}
}
