// Stand-in for the server of the 1.8 era (CraftBukkit side), written for this project's tests and example; not the real server.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The stand-in server: loads plug-ins from their plugin.yml, enables and disables them, runs their
 * commands, events and scheduler ticks, and has one world, "world", where players join.
 */
public class CraftServer implements Server {

	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Player> players = new ArrayList<>();
	private final CraftWorld world = new CraftWorld("world");
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public CraftServer(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		pluginsFolder.mkdirs();
		Bukkit.setServer(this);
	}

	/** Loads every plug-in jar of the plugins folder, then enables them in turn. */
	public void start() throws IOException, ReflectiveOperationException {
		File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		for (File jar : jars)
			loadPlugin(jar);
		for (JavaPlugin plugin : pluginManager.getPlugins())
			pluginManager.enablePlugin(plugin);
	}

	/** Loads (does not enable) the plug-in of a jar or a folder that holds its plugin.yml and classes. */
	@SuppressWarnings("resource")
	public JavaPlugin loadPlugin(File location) throws IOException, ReflectiveOperationException {
		URLClassLoader loader = new URLClassLoader(new URL[] { location.toURI().toURL() }, getClass().getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null)
			throw new IOException("No plugin.yml in " + location);
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		pluginManager.addPlugin(plugin);
		return plugin;
	}

	/** Disables the plug-ins, last loaded first, as a server does when it stops. */
	public void shutdown() {
		List<JavaPlugin> plugins = pluginManager.getPlugins();
		Collections.reverse(plugins);
		for (JavaPlugin plugin : plugins)
			pluginManager.disablePlugin(plugin);
	}

	/** A player joins the world at 0, 64, 0. */
	public CraftPlayer join(String name) {
		CraftPlayer player = new CraftPlayer(name, new org.bukkit.Location(world, 0.5, 64, 0.5));
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player, name + " joined the game"));
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
		players.remove(player);
		world.removeEntity(player);
	}

	/** Runs a command line (without the slash); an unknown command is answered as a server does. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.trim().split(" +");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(parts[0]);
			// Command permissions are not tested here, unlike Bukkit, which checks them before
			// running a plug-in command.
			if (command == null || !plugin.isEnabled() || command.getExecutor() == null)
				continue;
			boolean done = command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
			// The usage is sent as written; Bukkit first replaces "<command>" with the label and
			// sends each line separately.
			if (!done && command.getUsage() != null)
				sender.sendMessage(command.getUsage());
			return done;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/** Runs the given number of server ticks. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			scheduler.tick();
	}

	public CraftWorld getWorld() {
		return world;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public List<Player> getOnlinePlayers() {
		return Collections.unmodifiableList(players);
	}
}
