/*
 * Tests the plug-in framework through Framework, whose onEnable builds a ParentPlugin, adds a Sub
 * for each folder in its data folder, registers the Echo command base with an Echo sub command,
 * and records whether the parent's enable succeeded. Each test writes a plugin.yml into a fresh
 * folder and starts a server on it through start, sometimes after placing config.yml or sub
 * folders in the data folder first. The checks cover default database settings, SQLite and MySQL
 * connections, the sub plugin lifecycle and description files, and command dispatch.
 */
package dorrenix.plugin.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dorrenix.StandInServer;
import dorrenix.plugin.command.ICommand;
import dorrenix.plugin.system.description.PluginDescription;
import dorrenix.plugin.system.description.Version;

public class FrameworkTest {

	/** A plug-in on dorrenix.plugin: a sub plugin for each folder in its data folder, and /base. */
	public static class Framework extends AdvancedJavaPlugin {
		ParentPlugin parent;
		boolean enabled;
		ICommand base = new Echo("base");

		@Override
		public void onEnable() {
			super.onEnable();
			// The parent hands back this plug-in from getSelf, which is how Sub.getSelf reaches
			// the running plug-in through getParentPlugin.
			parent = new ParentPlugin() {
				@Override
				public AdvancedJavaPlugin getSelf() {
					return Framework.this;
				}
			};
			// Only directories become sub plugins, each named after its folder; files such as
			// config.yml are skipped.
			for (File f : getDataFolder().listFiles(File::isDirectory))
				parent.addSubPlugin(new Sub(parent, f.getName()));
			// /base runs base itself, and "/base sub ..." runs the Echo named sub, as the command
			// test shows.
			parent.registerCommand("base", base, new Echo("sub"));
			// Kept so tests can see whether the parent's enable succeeded with the sub plugins
			// found.
			enabled = parent.enable();
		}

		@Override
		public void onDisable() {
			super.onDisable();
			// Runs on server shutdown, which is when the tests count Sub.disables.
			parent.disable();
		}
	}

	/** Fails to enable and disable when its folder's name starts with "bad". */
	public static class Sub extends SubPlugin {
		/**
		 * Counted per instance so tests can see how often the parent called enable and disable on
		 * each sub.
		 */
		int enables, disables;

		Sub(IPlugin parent, String name) {
			super(parent, name);
		}

		@Override
		public boolean enable() {
			enables++;
			// The result depends only on the folder name: a sub for "bad1" fails and one for "sub"
			// succeeds.
			return !getDataFolder().getName().startsWith("bad");
		}

		@Override
		public boolean disable() {
			disables++;
			return !getDataFolder().getName().startsWith("bad");
		}

		@Override
		public AdvancedJavaPlugin getSelf() {
			// For Framework's anonymous parent this returns the Framework itself.
			return getParentPlugin().getSelf();
		}
	}

	static class Echo extends ICommand {
		Echo(String name) {
			super(name);
		}

		@Override
		protected boolean execute(CommandSender sender, Command command, String label, String[] args) {
			// Replies with the command's name and its arguments, e.g. "base[x]" or "sub[a, b]", so
			// a test can tell which command ran and with what.
			sender.sendMessage(getName() + Arrays.toString(args));
			return true;
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CraftServer server;
	private File data;

	@Before
	public void makeDataFolder() {
		data = new File(folder.getRoot(), "plugins/Framework");
		// Created before the server starts so tests can place config.yml or sub folders in it
		// first.
		data.mkdirs();
	}

	@After
	public void stop() {
		// server is only set inside start, so it can still be null here.
		if (server != null)
			server.shutdown();
	}

	private Framework start() throws Exception {
		// The default adds a description line; start("") leaves that line out of plugin.yml.
		return start("description: Test\n");
	}

	private Framework start(String description) throws Exception {
		File pl = folder.newFolder("pl");
		// The description text sits between version and commands, so it must end with its own
		// newline; base has to be declared here for performCommand to reach it.
		String yml = "name: Framework\nmain: " + Framework.class.getName()
				+ "\nversion: 1.2.3\n" + description + "commands:\n  base:\n    usage: /base\n";
		Files.write(new File(pl, "plugin.yml").toPath(), yml.getBytes("UTF-8"));
		// The plug-in's data folder, plugins/Framework, follows from the name in the yml and is
		// the folder made in makeDataFolder.
		server = StandInServer.start(folder.getRoot(), pl);
		return (Framework) server.getPluginManager().getPlugin("Framework");
	}

	private YamlConfiguration config() {
		// Reloaded from disk on each call, so assertions see what was saved rather than an
		// in-memory copy.
		return YamlConfiguration.loadConfiguration(new File(data, "config.yml"));
	}

	@Test
	public void configGetsTheDatabaseDefaultsAndSavesChanges() throws Exception {
		Framework plugin = start();
		// Defaults written on first start include engine sqlite, user admin and port 3306.
		assertEquals("sqlite", config().getString("Database.Engine"));
		assertEquals("admin", config().getString("Database.User"));
		assertEquals(3306, config().getInt("Database.Port"));
		plugin.parent.getConfiguration().set("Database.Db", "other");
		// The file changes only on saveConfiguration; config() reads the file, so it sees "other"
		// only after the save.
		plugin.parent.saveConfiguration();
		assertEquals("other", config().getString("Database.Db"));
	}

	@Test
	public void sqliteOpensTheDbFileInTheDataFolder() throws Exception {
		Connection c = start().parent.getDatabase().open();
		assertTrue(c.isValid(1));
		// The SQLite file is spellbound.db, created in the data folder by opening the database.
		assertTrue(new File(data, "spellbound.db").exists());
	}

	private void writeMySqlConfig(String engine) throws Exception {
		// Writes a complete MySQL config before start, so start must keep it rather than overwrite
		// it with defaults.
		Files.write(new File(data, "config.yml").toPath(), ("Database:\n  Engine: " + engine + "\n  Host: localhost\n  Port: 3306\n"
				+ "  User: trailgui\n  Pass: trailgui\n  Db: trailgui_test\n").getBytes("UTF-8"));
	}

	private void assertOnTheTestDatabase(Framework plugin) throws Exception {
		// SELECT DATABASE() returns the current schema name, showing the connection used the Db
		// value from the config.
		ResultSet rs = plugin.parent.getDatabase().open().createStatement().executeQuery("SELECT DATABASE()");
		rs.next();
		assertEquals("trailgui_test", rs.getString(1));
	}

	@Test
	public void preWrittenConfigIsKeptAndOpensTheMySqlDatabase() throws Exception {
		// Both "sql" here and "MySQL" in the next test are expected to select MySQL.
		writeMySqlConfig("sql");
		Framework plugin = start();
		assertEquals("trailgui", config().getString("Database.User"));
		assertOnTheTestDatabase(plugin);
	}

	@Test
	public void startsWithoutADescriptionAndWithTheEngineSpelledMySql() throws Exception {
		writeMySqlConfig("MySQL");
		Framework plugin = start("");
		// With no description line in plugin.yml the parent reports zero descriptions.
		assertEquals(0, plugin.parent.getDescriptions().length);
		assertOnTheTestDatabase(plugin);
	}

	@Test
	public void subPluginUsesItsFolderAndTheParentsLoggerAndDatabase() throws Exception {
		new File(data, "sub").mkdir();
		Framework plugin = start();
		// There is exactly one folder, so the only sub plugin is the one made for "sub".
		Sub sub = (Sub) plugin.parent.getSubPlugins().iterator().next();
		assertTrue(plugin.enabled);
		assertEquals(1, sub.enables);
		assertEquals(new File(data, "sub"), sub.getDataFolder());
		assertSame(plugin.parent.getLogger(), sub.getLogger());
		assertSame(plugin.parent.getDatabase(), sub.getDatabase());
		server.shutdown();
		// Shutdown disables the plug-in and so the parent, giving one disable.
		assertEquals(1, sub.disables);
		assertTrue(plugin.parent.removeSubPlugin(sub));
		assertFalse(plugin.parent.hasSubPlugin(sub));
		// After removal a second parent disable must not reach the sub, so its count stays at 1.
		plugin.parent.disable();
		assertEquals(1, sub.disables);
	}

	@Test
	public void missingFolderDescriptionFileAndFailingSubPlugins() throws Exception {
		new File(data, "bad1").mkdir();
		new File(data, "bad2").mkdir();
		PluginDescription pd = new PluginDescription();
		pd.setTitle("Bad");
		pd.setVersion(new Version(1, 2, 3));
		pd.setPluginID(UUID.randomUUID());
		pd.setDescription(new String[] { "a", "b" });
		// The serialized description in bad1 lets a Sub made for that folder take its title,
		// version, id and descriptions from the file.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(data, "bad1/PluginDescription.dat")))) {
			out.writeObject(pd);
		}
		Framework plugin = start();
		// The parent enable stops at the first sub plugin that fails, and so does its disable.
		assertFalse(plugin.enabled);
		server.shutdown();
		int enables = 0, disables = 0;
		for (SubPlugin s : plugin.parent.getSubPlugins()) {
			enables += ((Sub) s).enables;
			disables += ((Sub) s).disables;
		}
		// bad1 and bad2 both fail, so totals of 1 rather than 2 show the second sub was never
		// called.
		assertEquals(1, enables);
		assertEquals(1, disables);

		Sub bad1 = new Sub(plugin.parent, "bad1");
		assertEquals("Bad", bad1.getTitle());
		assertTrue(new File(data, "bad1/PluginDescription.dat").delete());
		// The file is deleted and rewritten from the instance's fields, and a new Sub reads it
		// back, so the checks below show the save kept title, id, descriptions and version.
		assertTrue(bad1.savePluginDescription());
		Sub again = new Sub(plugin.parent, "bad1");
		assertEquals("Bad", again.getTitle());
		assertEquals(pd.getPluginID(), again.getPluginID());
		assertEquals(Arrays.asList("a", "b"), Arrays.asList(again.getDescriptions()));
		String version = "";
		for (String n : new String[] { "major", "minor", "revision" }) {
			// Each field is read by reflection and followed by a dot, so 1, 2, 3 gives "1.2.3.".
			Field f = Version.class.getDeclaredField(n);
			f.setAccessible(true);
			version += f.get(again.getVersion()) + ".";
		}
		assertEquals("1.2.3.", version);

		try {
			// Constructing a Sub for a folder that doesn't exist must throw a RuntimeException.
			new Sub(plugin.parent, "missing");
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void baseCommandRunsItselfOrTheNamedSubCommand() throws Exception {
		Framework plugin = start();
		Player player = server.join("Steve");
		// "base x" runs base itself with args [x], while "base sub a b" hands [a, b] to the sub
		// command.
		assertTrue(player.performCommand("base x"));
		assertTrue(player.performCommand("base sub a b"));
		assertEquals(Arrays.asList("base[x]", "sub[a, b]"), player.getMessages());
		// getCommand returns the very instance given to registerCommand.
		assertSame(plugin.base, plugin.parent.getCommand("base"));
	}
}
