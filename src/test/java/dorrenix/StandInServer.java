package dorrenix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts the stand-in server in a folder with the plug-in built from this tree, loaded from its
 * plugin.yml and enabled as a server does.
 */
public final class StandInServer {

	public static CraftServer start(File folder) throws Exception {
		// target/classes must hold the compiled plugin and its plugin.yml, so a build has to run
		// first.
		return start(folder, new File("target/classes"));
	}

	/** The plug-in of the given folder or jar (its classes come from this tree). */
	public static CraftServer start(File folder, File plugin) throws Exception {
		CraftServer server = new CraftServer(new File(folder, "plugins"));
		// Loading comes before enabling, as on a server; the plugin registers no listeners until
		// it is enabled.
		JavaPlugin loaded = server.loadPlugin(plugin);
		server.getPluginManager().enablePlugin(loaded);
		return server;
	}

	/** The packets of that class the player has been sent, in order. */
	public static <T> List<T> packets(Player player, Class<T> type) {
		List<T> result = new ArrayList<>();
		// The cast holds only for players of this server.
		for (Object packet : ((CraftPlayer) player).getHandle().playerConnection.sentPackets)
			if (type.isInstance(packet))
				result.add(type.cast(packet));
		return result;
	}
}
