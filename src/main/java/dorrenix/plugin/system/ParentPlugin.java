package dorrenix.plugin.system;

/**
 * Base for the top-level plugin: it has no parent and takes its title,
 * version, description and data folder from the JavaPlugin itself.
 */
public abstract class ParentPlugin extends AbstractPlugin {

	/**
	 * A null parent selects the top-level path in AbstractPlugin, where the file name is not used.
	 */
	protected ParentPlugin() {
		super(null, null);
	}

}
