/*
 * Changes the name shown for a player to others by writing a new name into that player's
 * server-side game profile, then hiding and re-showing the player so viewers get it again with
 * that name. Each changed player is kept in a map with the displayed name and the name to restore.
 * changeNameTag and revertNameChange refresh every online player. The join handler replays each
 * stored name to the newcomer, and the quit handler restores the name of a leaving player.
 */
package dorrenix.plugin.packet;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import dorrenix.plugin.system.IPlugin;
import dorrenix.plugin.util.CommonUtil;
import dorrenix.plugin.util.PacketUtil;
import dorrenix.plugin.util.ReflectionUtil;
import dorrenix.plugin.util.tuple.Tuple;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public final class EntityMethods implements Listener
{
	private IPlugin plugin;
	/**
	 * Key is the renamed player; A is the displayed name and B the name restored by
	 * revertNameChange.
	 */
	private Map<Player, Tuple<String, String>> changedName = new HashMap<>();
	
	public EntityMethods(IPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * The profile is one object on the server, so the new name applies to everyone; only the
	 * listed players get the hide/show refresh.
	 */
	public void sendNameTagChange(Player target, String name, Player... players)
	{
		Object entityPlayer = PacketUtil.extractHandle(target);
		Object gameProfile = PacketUtil.extractGameProfile(entityPlayer);
		
		// hiding and re-showing makes the viewers respawn the target with the changed profile name
		for(int i = 0; i < players.length; i++)
			players[i].hidePlayer(target);
		
		try {
			// A failed write is only printed, and the viewers are still shown the target again.
			ReflectionUtil.setValue(gameProfile, "GameProfile", ReflectionUtil.PackageType.MOJANG_AUTHLIB, true, "name", name);
		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException | ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		for(int i = 0; i < players.length; i++)
			players[i].showPlayer(target);
	}
	
	public void changeNameTag(Player target, String name)
	{
		// Reverting first applies the name stored in the old entry before put overwrites that
		// entry.
		if(hasNameChanged(target))
			revertNameChange(target);
		
		changedName.put(target, new Tuple<String, String>(name, target.getName()));
		Collection<Player> onlinePlayers = (Collection<Player>) plugin.getSelf().getServer().getOnlinePlayers();
		sendNameTagChange(target, name, CommonUtil.toArray(onlinePlayers, Player.class));
	}
	
	public boolean hasNameChanged(Player player)
	{
		return changedName.containsKey(player);
	}
	
	public void revertNameChange(Player target)
	{
		if(!hasNameChanged(target))
			return;
		
		Collection<Player> onlinePlayers = (Collection<Player>) plugin.getSelf().getServer().getOnlinePlayers();
		// Removing before sending means hasNameChanged is already false once the original name (B)
		// is written back.
		Tuple<String, String> remain = changedName.remove(target);
		sendNameTagChange(target, remain.getB(), CommonUtil.toArray(onlinePlayers, Player.class));
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		// Only the joining player is refreshed, so the newcomer sees each changed name without
		// resending it to everyone else.
		for(Player player : changedName.keySet())
			sendNameTagChange(player, changedName.get(player).getA(), e.getPlayer());
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerQuit(PlayerQuitEvent e)
	{
		Player player = e.getPlayer();
		
		// Reverting on quit also drops the map entry, so no entry is kept for a player who has
		// left.
		if(hasNameChanged(player))
			revertNameChange(player);
	}
}
