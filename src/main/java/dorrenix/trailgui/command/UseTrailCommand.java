package dorrenix.trailgui.command;

import dorrenix.plugin.command.ICommand;
import dorrenix.plugin.packet.ParticleEffect;
import dorrenix.trailgui.Main;
import dorrenix.trailgui.TrailGUIListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /usetrail [effect]: selects the player's trail by its effect name (as the menu passes it, e.g.
 * water_bubble), or clears it when no name is given.
 */
public class UseTrailCommand extends ICommand {

	public UseTrailCommand() {
		super("usetrail");
	}

	@Override
	protected boolean execute(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("Only players can use this command.");
			return true;
		}
		Player p = (Player) sender;
		TrailGUIListener listener = ((Main) Main.plugin).getTrailGUIPlugin().getListener();
		
		// With no argument the trail is cleared; any arguments after the first are ignored.
		if(args.length == 0) {
			listener.removeEffect(p);
			p.sendMessage("Your trail has been removed.");
			return true;
		}
		
		ParticleEffect effect;
		try {
			// Upper-casing lets water_bubble match WATER_BUBBLE.
			effect = ParticleEffect.valueOf(args[0].toUpperCase());
		} catch (IllegalArgumentException e) {
			p.sendMessage("Unknown trail: " + args[0]);
			return true;
		}
		listener.putEffect(p, effect);
		// This echoes the player's own text lower-cased, not the constant's name.
		p.sendMessage("Your trail is now " + args[0].toLowerCase() + ".");
		return true;
	}
}
