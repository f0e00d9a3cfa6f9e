package dorrenix.plugin.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Base of the plugin's command executors. A call whose first argument names a registered sub
 * command is handed on to that sub command with the remaining arguments; any other call runs
 * execute. Command and label may be null when the call comes from the plugin itself.
 */
public abstract class ICommand implements CommandExecutor {
	
	private String name;
	
	private Map<String, ICommand> subs = new HashMap<String, ICommand>();
	
	protected ICommand(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Keeps the sub commands under their names; a later one replaces an earlier one of the same
	 * name.
	 */
	public void registerAll(ICommand... subs) {
		for(ICommand sub : subs)
			this.subs.put(sub.getName(), sub);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Sub command names are matched exactly, case included, as a plain map lookup on the first
		// argument.
		if(args.length > 0) {
			ICommand sub = subs.get(args[0]);
			// The sub command sees only the arguments after its own name, and tries its own subs
			// on those in turn, so nesting can go to any depth.
			if(sub != null)
				return sub.onCommand(sender, command, label, Arrays.copyOfRange(args, 1, args.length));
		}
		return execute(sender, command, label, args);
	}
	
	/**
	 * Runs this command itself, with args not naming a sub command.
	 */
	protected abstract boolean execute(CommandSender sender, Command command, String label, String[] args);
}
