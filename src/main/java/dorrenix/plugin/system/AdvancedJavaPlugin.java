/*
 * Bukkit entry class that keeps a map from event class to sets of handlers. On join it scans the
 * player's inventory for items whose NBT tag holds an "interactHandler" byte array, turns each
 * into a handler for PlayerInteractEvent, and every later interact event is passed to all handlers
 * stored for that class. The map is shared, so a handler loaded from one player's items runs for
 * every player's interactions.
 */
package dorrenix.plugin.system;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import dorrenix.plugin.event.personal.EventHandler;
import dorrenix.plugin.nbt.NBTTagCompound;
import dorrenix.plugin.nbt.nmsclass.NMSItemStack;
import dorrenix.plugin.tileentity.MobSpawnerListener;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AdvancedJavaPlugin extends JavaPlugin implements Listener{
	
	public static AdvancedJavaPlugin plugin;
	
	private Map<Class<? extends Event>, Set<EventHandler>> eventHandlers = new HashMap<Class<? extends Event>, Set<EventHandler>>();
	
	@Override
	public void onEnable(){
		// The static reference is set here and stays null until the server enables the plugin.
		plugin = this;
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		pm.registerEvents(new MobSpawnerListener(), this);
	}
	
	@Override
	public void onDisable(){
		
	}
	
	public void loadHandlers(Player p){
		Inventory inv = p.getInventory();
		for(ItemStack it : inv){
			// Empty inventory slots come back as null.
			if(it == null)
				continue;
			NMSItemStack nmsIt = new NMSItemStack(it);
			if(!nmsIt.hasTag())
				continue;
			NBTTagCompound tag = nmsIt.getTag();
			if(tag.hasKey("interactHandler"))
				addHandler(PlayerInteractEvent.class, EventHandler.EventHandlerStatics.deserialize(tag.getByteArray("interactHandler")));
		}
	}
	
	@SuppressWarnings("unchecked")
	public void addHandler(Class<? extends Event> c, EventHandler e){
		// Taking the set out and putting it back creates a set when none exists; a handler is
		// stored once only as far as its equals and hashCode count it as the same.
		Set<EventHandler> ehs = eventHandlers.remove(c);
		if(ehs == null){
			ehs = new HashSet<EventHandler>();
		}
		ehs.add(e);
		eventHandlers.put(c, ehs);
	}
	
	@SuppressWarnings("unchecked")
	public void clearHandler(Class<? extends Event> c, EventHandler e){
		Set<EventHandler> ehs = eventHandlers.remove(c);
		if(ehs == null)
			return;
		// Removing the last handler leaves an empty set under the class rather than no entry.
		ehs.remove(e);
		eventHandlers.put(c, ehs);
	}
	
	@SuppressWarnings("unchecked")
	public void clearAllHandlers(Class<? extends Event> c){
		eventHandlers.remove(c);
	}
	
	@org.bukkit.event.EventHandler(priority = EventPriority.NORMAL)
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		loadHandlers(p);
	}
	
	@org.bukkit.event.EventHandler(priority = EventPriority.NORMAL)
	public void onInteract(PlayerInteractEvent e){
		Set<EventHandler> ehs = eventHandlers.get(PlayerInteractEvent.class);
		// With no handlers stored for interact events, the event is ignored.
		if(ehs == null)
			return;
		for(EventHandler eh : ehs){
			eh.handle(e);
		}
	}
	
}
