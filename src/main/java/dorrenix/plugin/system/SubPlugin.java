package dorrenix.plugin.system;

/**
 * Base for plugins running under a parent plugin; its data lives in a sub
 * folder of the JavaPlugin's data folder.
 */
public abstract class SubPlugin extends AbstractPlugin {

	/**
	 * fileName names an existing subfolder of the JavaPlugin data folder that holds this plugin's
	 * config and description file.
	 */
	protected SubPlugin(IPlugin parent, String fileName) {
		super(parent, fileName);
	}
}
