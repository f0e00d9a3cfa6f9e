/*
 * Shared base for a top-level plugin and the plugins beneath it. The constructor sets up the
 * logger, files and database in that order: without a parent, the title, version and description
 * come from the JavaPlugin's description file, a default config is written and a database opened,
 * while a child reuses the parent's logger and database, works in a named sub folder and reads its
 * details from a saved description file. Sub plugins are kept in a set that enable and disable
 * walk.
 */
package dorrenix.plugin.system;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import dorrenix.plugin.command.ICommand;
import dorrenix.plugin.db.Database;
import dorrenix.plugin.db.MySQL;
import dorrenix.plugin.db.SQLite;
import dorrenix.plugin.io.FileEssentials;
import dorrenix.plugin.system.description.PluginDescription;
import dorrenix.plugin.system.description.Version;
import dorrenix.plugin.util.CommonUtil;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class AbstractPlugin implements IPlugin {

	/**
	 * Null for the top-level plugin; every setup step branches on it.
	 */
	private IPlugin parent;

	private String title;
	private Version version;
	private String[] description;
	private UUID pluginID;

	private Logger logger;

	private File dataFolder;
	private File fileToSaveConfig;
	private FileConfiguration fileConfig;

	/**
	 * A hash set, so enable and disable visit sub plugins in no fixed order.
	 */
	private Set<SubPlugin> subPlugins = new HashSet();

	private Database database;

	protected AbstractPlugin(IPlugin parent, String fileName) {
		this.parent = parent;
		initialize(fileName);
	}

	/**
	 * Order matters: initDatabase reads the Database keys from the config that initFiles creates.
	 */
	private void initialize(String fileName) {
		initLogger();
		initFiles(fileName);
		initDatabase();
	}

	private void initLogger() {
		logger = (parent == null) ? Logger.getLogger("Minecraft") : parent
				.getLogger();
	}

	private void initFiles(String fileName) {
		if (parent == null) {
			JavaPlugin pl = getSelf();
			PluginDescriptionFile pdf = pl.getDescription();
			title = pdf.getName();
			version = extractPDFToVersion(pdf);
			// No description gives an empty array; otherwise each line break in the text starts a
			// new element.
			description = pdf.getDescription() == null ? new String[0] : pdf.getDescription().split("\\n");
			dataFolder = pl.getDataFolder();
			if (!dataFolder.exists()) {
				dataFolder.mkdir();
			}
			createConfig();
		} else {
			// A sub plugin's folder, named by fileName inside the JavaPlugin's data folder, has to
			// exist already; it is not created here.
			dataFolder = new File(getSelf().getDataFolder(), fileName);
			if (!dataFolder.exists()) {
				throw new RuntimeException(
						"No data folder found for this plugin!");
			}
			createConfig();
			// Title, version, ID and description stay null when the description file is missing or
			// unreadable.
			loadPluginDescription();
		}
	}

	private void initDatabase() {
		if (parent == null) {
			FileConfiguration config = getConfiguration();
			String engine = config.getString("Database.Engine");
			String host = config.getString("Database.Host");
			int port = config.getInt("Database.Port");
			String user = config.getString("Database.User");
			String pass = config.getString("Database.Pass");
			String db = config.getString("Database.Db");
			// The engine is compared without case: "sqlite" uses a file database in the data
			// folder, "sql" or "mysql" a server connection built from the host, port and login
			// keys.
			if (engine.equalsIgnoreCase("sqlite")) {
				database = new SQLite(getLogger(), "[PluginEnterprise] ", db,
						dataFolder.getAbsolutePath());
			} else if (engine.equalsIgnoreCase("sql") || engine.equalsIgnoreCase("mysql")) {
				database = new MySQL(getLogger(), "[PluginEnterprise] ", host,
						port, user, pass, db);
			}
			database.open();
		} else {
			database = parent.getDatabase();
		}
	}

	private Version extractPDFToVersion(PluginDescriptionFile pdf) {
		// Needs exactly three numeric parts: "1.4.2" gives Version(1, 4, 2), while "1.4" or
		// "1.4.b" throws.
		String[] vs = pdf.getVersion().split("\\.");
		if (vs.length != 3) {
			throw new IllegalArgumentException(
					"Plugin version doesn't follow format!");
		}
		for (int i = 0; i < vs.length; i++) {
			String s = vs[i];
			if (!CommonUtil.isInteger(s)) {
				throw new IllegalArgumentException(
						"Plugin version doesn't follow format!");
			}
		}
		return new Version(Integer.parseInt(vs[0]), Integer.parseInt(vs[1]),
				Integer.parseInt(vs[2]));
	}

	private void createConfig() {
		fileToSaveConfig = new File(dataFolder, "config.yml");
		// A missing file is created empty so it can be loaded; a creation failure is only printed.
		if (!fileToSaveConfig.exists()) {
			try {
				fileToSaveConfig.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		fileConfig = YamlConfiguration.loadConfiguration(fileToSaveConfig);
		fileConfig.addDefault("Database.Engine", "sqlite");
		fileConfig.addDefault("Database.Host", "localhost");
		fileConfig.addDefault("Database.Port", 3306);
		fileConfig.addDefault("Database.User", "admin");
		fileConfig.addDefault("Database.Pass", "");
		fileConfig.addDefault("Database.Db", "spellbound");
		// Saving copies these defaults into the file for keys not yet set, so a first run writes
		// them out.
		saveConfiguration();
	}

	protected boolean loadPluginDescription() {
		File pluginDescription = new File(dataFolder, "PluginDescription.dat");
		if (!pluginDescription.exists()) {
			return false;
		}
		try (ObjectInput input = FileEssentials.readObject(pluginDescription)) {
			PluginDescription pdContainer = (PluginDescription) input
					.readObject();
			title = pdContainer.getTitle();
			version = pdContainer.getVersion();
			pluginID = pdContainer.getPluginID();
			description = pdContainer.getDescription();
			return true;
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean savePluginDescription() {
		File pluginDescription = new File(dataFolder, "PluginDescription.dat");
		PluginDescription pdContainer = new PluginDescription();
		pdContainer.setTitle(title);
		pdContainer.setVersion(version);
		pdContainer.setPluginID(pluginID);
		pdContainer.setDescription(description);
		// Writes the current title, version, ID and description; on failure the error is printed
		// and false returned.
		try (ObjectOutput output = FileEssentials.saveObject(pluginDescription)) {
			output.writeObject(pdContainer);
			output.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected final void joinPlayers() {
		PluginManager pm = getSelf().getServer().getPluginManager();
		for (Player player : getSelf().getServer().getOnlinePlayers()) {
			// Fires a join event with no message for each player already online, so join listeners
			// handle them too.
			pm.callEvent(new PlayerJoinEvent(player, null));
		}
	}

	protected final void quitPlayers() {
		PluginManager pm = getSelf().getServer().getPluginManager();
		for (Player player : getSelf().getServer().getOnlinePlayers()) {
			pm.callEvent(new PlayerQuitEvent(player, null));
		}
	}

	@Override
	public final boolean addSubPlugin(SubPlugin pl) {
		return subPlugins.add(pl);
	}

	@Override
	public final boolean removeSubPlugin(SubPlugin pl) {
		return subPlugins.remove(pl);
	}

	@Override
	public final boolean hasSubPlugin(SubPlugin pl) {
		return subPlugins.contains(pl);
	}

	@Override
	public Set<SubPlugin> getSubPlugins() {
		// Returns the live set, so changes made through it change this plugin's sub plugins.
		return subPlugins;
	}

	@Override
	public boolean enable() {
		for (IPlugin pl : subPlugins) {
			// Stops at the first sub plugin that returns false; the rest are not enabled.
			if (!pl.enable())
				return false;
		}
		return true;
	}

	@Override
	public boolean disable() {
		for (IPlugin pl : subPlugins) {
			// Stops at the first sub plugin that returns false; the rest are not disabled.
			if (!pl.disable())
				return false;
		}
		return true;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final Version getVersion() {
		return version;
	}

	@Override
	public final String[] getDescriptions() {
		return description;
	}

	@Override
	public final UUID getPluginID() {
		return pluginID;
	}

	@Override
	public final FileConfiguration getConfiguration() {
		return fileConfig;
	}

	@Override
	public final Logger getLogger() {
		return logger;
	}

	@Override
	public final IPlugin getParentPlugin() {
		return parent;
	}

	@Override
	public final File getDataFolder() {
		return dataFolder;
	}

	@Override
	public final Database getDatabase() {
		return database;
	}

	@Override
	public final void registerCommand(String cmd, ICommand command,
			ICommand... subs) {
		// Sub commands are attached before the command becomes the executor; Bukkit's getCommand
		// gives null for a command not declared in the plugin description.
		command.registerAll(subs);
		getSelf().getCommand(cmd).setExecutor(command);
	}

	@Override
	public ICommand getCommand(String cmd) {
		// The cast relies on the executor having been set through registerCommand.
		return (ICommand) getSelf().getCommand(cmd).getExecutor();
	}

	@Override
	public void saveConfiguration() {
		try {
			fileConfig.options().copyDefaults(true);
			fileConfig.save(fileToSaveConfig);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
