/*
 * Runs the trailgui command: a player gets the plugin's menu opened, with any arguments ignored;
 * other senders get a refusal.
 */
package dorrenix.trailgui.command;

import dorrenix.plugin.command.ICommand;
import dorrenix.trailgui.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /trailgui: opens the trail menu for the player.
 */
public class TrailGUICommand extends ICommand {

	public TrailGUICommand() {
		super("trailgui");
	}

	@Override
	protected boolean execute(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("Only players can use this command.");
			// True even on refusal, so the server does not also print the command's usage.
			return true;
		}
		((Main) Main.plugin).getTrailGUIPlugin().getGUI().open((Player) sender);
		return true;
	}
}
