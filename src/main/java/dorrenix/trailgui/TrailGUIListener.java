/*
 * Keeps one particle effect per player UUID and, on each move event, draws that effect just behind
 * any player who has one. putEffect sets a player's entry and removeEffect clears it; a player
 * with no entry gets nothing drawn.
 */
package dorrenix.trailgui;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import dorrenix.plugin.packet.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class TrailGUIListener implements Listener {

	private Map<UUID, ParticleEffect> trails;
	
	public TrailGUIListener() {
		trails = new HashMap<>();
		
		Main main = (Main) Main.plugin;
		TrailGUIPlugin tgp = main.getTrailGUIPlugin();
		tgp.getEventDispatcher();
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Location loc = p.getLocation();
		ParticleEffect effect = trails.get(p.getUniqueId());
		
		Location from = e.getFrom(), to = e.getTo();
		double distance = from.distance(to);
		
		if(effect != null) {
			// Moves of 0.1 blocks or less draw nothing, such as turning the head in place, where
			// from and to share a position.
			if(distance > 0.1) {
				if(effect == ParticleEffect.WATER_BUBBLE)
					if(loc.getBlock().getType() != Material.WATER) {
						return;
					}
				
				// loc.add changes loc itself: one block back along the look direction, then half a
				// block up.
				effect.display(loc.add(loc.getDirection().multiply(-1)).add(0, 0.5, 0), 0.1f, 0.1f, 0.1f, 0.1f, 6);
			}
		}
	}
	
	public void putEffect(Player p, ParticleEffect effect) {
		trails.put(p.getUniqueId(), effect);
	}
	
	public void removeEffect(Player p) {
		trails.remove(p.getUniqueId());
	}
	
	
}
