package dorrenix.plugin.system;

import java.io.File;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import dorrenix.plugin.command.ICommand;
import dorrenix.plugin.db.Database;
import dorrenix.plugin.system.description.Version;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The contract shared by the top-level plugin and its subplugins. The plugin with a null parent is
 * the root of the tree.
 */
public interface IPlugin {

	/**
	 * Should the main plugin be enabled, this method prompts the SubPlugins to
	 * enable too. If possible, this method should initialize objects and then
	 * return true, the method should not panic unless necessary i.e when a
	 * required object to be used can't be accessible.
	 * 
	 * @return was the SubPlugin successfully enabled or not.
	 */
	public boolean enable();

	/**
	 * Should the main plugin be disabled, this method prompts the SubPlugins to
	 * disable too. If possible, this method should dispose objects and then
	 * return true, the method should not panic unless necessary i.e when a
	 * required object to be used can't be accessible.
	 * 
	 * @return was the SubPlugin successfully disabled or not.
	 */
	public boolean disable();

	/**
	 * The title of the plugin.
	 * 
	 * @return The String format name
	 */
	public String getTitle();

	/**
	 * The version of this plugin.
	 * 
	 * @return The {@code Version} object, name format is: major.minor.revision
	 */
	public Version getVersion();

	/**
	 * The description of the plugin.
	 * 
	 * @return A String array with at least one element - multiple element
	 *         meaning the description has multiple lines.
	 */
	public String[] getDescriptions();

	/**
	 * The ID of the plugin.
	 * 
	 * @return The {@code UUID} of the plugin.
	 */
	public UUID getPluginID();

	/**
	 * Get the parent plugin that controls this plugin. Null if this is the
	 * master plugin object.
	 * 
	 * @return The parent plugin or null if this is master.
	 */
	public IPlugin getParentPlugin();

	/**
	 * What are the SubPlugins registered to this main plugin instance.
	 * <p>
	 * <b>It is not recommended that the result of this method call is abused
	 * i.e for recursive calls. This can be done by searching one's own sub
	 * plugin instances and using their method calls instead.</b>
	 * 
	 * @return A set containing the SubPlugins registered to this sub plugin.
	 */
	public Set<SubPlugin> getSubPlugins();

	/**
	 * Get the logger connected to this plugin instance. If parent != null, this
	 * will retrieve the parent's logger. This is to ensure a central source for
	 * logging information and errors for plugins.
	 * 
	 * @return The {@code Logger} given to this plugin instance.
	 * @see getParentPlugin()
	 */
	public Logger getLogger();

	/**
	 * Get the data folder of the plugin.
	 * 
	 * @return The folder found under plugins where the plugin data is stored.
	 */
	public File getDataFolder();

	/**
	 * Get the configuration file of this plugin.
	 * 
	 * @return The Configuration of this plugin.
	 */
	public FileConfiguration getConfiguration();

	/**
	 * Save any changes that were made to the configuration.
	 */
	public void saveConfiguration();

	/**
	 * Use this to register a new sub plugin and enable it in accordance to the
	 * main plugin.
	 * 
	 * @param pl
	 *            The SubPlugin that should be registered to this PluginProduct
	 *            instance. Ensure that you have all the child methods inside
	 *            the plugin instance working.
	 * @return if the plugin was successfully added or not to the
	 *         {@code subPlugins} array.
	 */
	public boolean addSubPlugin(SubPlugin pl);

	/**
	 * Use this to remove a sub plugin from the enabling queue i.e it will no
	 * longer be affected by changes to main plugin's status.
	 * 
	 * @param pl
	 *            The SubPlugin that should be removed from this PluginProduct
	 *            instance. Using this after disabling is recommended.
	 * @return if the SubPlugin had been removed successfully or not.
	 */
	public boolean removeSubPlugin(SubPlugin pl);

	/**
	 * Do check if one can access the given SubPlugin without any failure.
	 * 
	 * @param pl
	 *            The supposed SubPlugin to check
	 * @return Is the given SubPlugin registered to this main plugin
	 */
	public boolean hasSubPlugin(SubPlugin pl);

	/**
	 * In AbstractPlugin a child returns its parent's instance, so one database object serves the
	 * whole plugin tree.
	 */
	public Database getDatabase();

	/**
	 * Self, will cast the current plugin to a JavaPlugin for stuff like
	 * listeners and getDataFolder.
	 * 
	 * @return The current plugin as a JavaPlugin
	 */
	public AdvancedJavaPlugin getSelf();

	/**
	 * 
	 * @param cmd
	 *            The main command. I.e: "sb"
	 * @param command
	 *            The implemented command's {@code Command} implemented version.
	 *            The sub commands belonging to this command will be added as
	 *            well through this method.
	 * @param subs
	 *            The sub commands for this base command. Sub sub commands
	 *            should be built in manually.
	 */
	public void registerCommand(String cmd, ICommand command, ICommand... subs);

	/**
	 * Returns the executor set for a command declared by the JavaPlugin. That executor must be an
	 * ICommand.
	 */
	public ICommand getCommand(String cmd);

}
