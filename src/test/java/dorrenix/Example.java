package dorrenix;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

/**
 * The start, with the stand-in server doing the server's part: the built plug-in is put in
 * plugins/ and enabled, a player joins, opens the menu, clicks the Flame button and walks; then
 * the server stops, which disables the plug-in.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		File plugins = new File("plugins");
		plugins.mkdirs();
		// The jar must be built first; Files.copy throws NoSuchFileException otherwise.
		// REPLACE_EXISTING lets reruns overwrite the earlier copy.
		Files.copy(new File("target/trailgui-1.0.0.jar").toPath(), new File(plugins, "TrailGUI.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
		CraftServer server = new CraftServer(plugins);
		server.start();

		Player player = server.join("Steve");
		player.performCommand("trailgui");
		Inventory menu = player.getOpenInventory().getTopInventory();
		System.out.println("Menu shown: \"" + menu.getTitle() + "\", " + menu.getSize() + " slots");
		// Slot 21 is where the menu puts the Flame button; this index must change if the layout
		// does.
		System.out.println("Click on slot 21: " + menu.getItem(21).getItemMeta().getDisplayName());
		player.click(21);
		for (String message : player.getMessages())
			System.out.println("Message: " + message);
		for (int i = 0; i < 3; i++)
			player.move(player.getLocation().add(0, 0, 1));
		// Only particle packets are listed, in the order they were sent.
		for (PacketPlayOutWorldParticles p : StandInServer.packets(player, PacketPlayOutWorldParticles.class))
			System.out.printf("Particle %s at %.1f, %.1f, %.1f, amount %d%n", p.particle, p.x, p.y, p.z, p.count);

		server.shutdown();
		System.out.println("Server stopped; TrailGUI enabled: " + server.getPluginManager().isPluginEnabled("TrailGUI"));
		// list() gives null if the data folder was never made, and String.join then throws
		// NullPointerException.
		System.out.println("plugins/TrailGUI holds: " + String.join(", ", new File(plugins, "TrailGUI").list()));
	}
}
