/*
 * Runs the TrailGUI plug-in end to end on a server started per test with one player, Steve. walk
 * moves the player along x and returns all particle packets sent to him so far, so tests index
 * into a list that grows with each step. The tests cover the config and database written on start,
 * a refused start, the /trailgui menu and /usetrail, the particle's position and count, the
 * water-only bubble trail, and shutdown.
 */
package dorrenix.trailgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dorrenix.StandInServer;
import dorrenix.trailgui.command.TrailGUICommand;
import dorrenix.trailgui.command.UseTrailCommand;
import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

public class TrailGUITest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CraftServer server;
	private Player player;

	@Before
	public void start() throws Exception {
		server = StandInServer.start(folder.getRoot());
		player = server.join("Steve");
	}

	@After
	public void stop() {
		server.shutdown();
	}

	private List<PacketPlayOutWorldParticles> walk(double dx) {
		// Only x changes; in the trail test a step of 0.05 adds no packet, so short moves draw
		// nothing.
		player.move(player.getLocation().add(dx, 0, 0));
		return StandInServer.packets(player, PacketPlayOutWorldParticles.class);
	}

	@Test
	public void startWritesConfigOpensDatabaseAndRegistersCommands() {
		File data = new File(folder.getRoot(), "plugins/TrailGUI");
		// Defaults: sqlite engine, port 3306 and database spellbound, whose file exists after
		// start.
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(data, "config.yml"));
		assertEquals("sqlite", config.getString("Database.Engine"));
		assertEquals(3306, config.getInt("Database.Port"));
		assertEquals("spellbound", config.getString("Database.Db"));
		assertTrue(new File(data, "spellbound.db").exists());
		Main main = (Main) server.getPluginManager().getPlugin("TrailGUI");
		assertTrue(main.isEnabled());
		assertTrue(main.getCommand("usetrail").getExecutor() instanceof UseTrailCommand);
		assertTrue(main.getCommand("trailgui").getExecutor() instanceof TrailGUICommand);
	}

	@Test
	public void startIsRefusedForAVersionNotOfThreeWholeNumbers() throws Exception {
		File plugin = folder.newFolder("bad");
		String yml = new String(Files.readAllBytes(new File("target/classes/plugin.yml").toPath()), StandardCharsets.UTF_8);
		// Only the version line is rewritten, to "1.0.a"; the plug-in must refuse to enable.
		Files.write(new File(plugin, "plugin.yml").toPath(), yml.replaceAll("(?m)^version:.*$", "version: 1.0.a").getBytes(StandardCharsets.UTF_8));
		// A separate server root keeps this start apart from the server made in start().
		CraftServer bad = StandInServer.start(folder.newFolder("other"), plugin);
		assertFalse(bad.getPluginManager().isPluginEnabled("TrailGUI"));
	}

	@Test
	public void trailGuiOpensTheMenuAndConsoleIsRefused() {
		assertTrue(player.performCommand("trailgui"));
		Inventory menu = player.getOpenInventory().getTopInventory();
		assertEquals("TrailGUI", menu.getTitle());
		assertEquals(36, menu.getSize());
		// Slot 0 holds "Normal Explosion" and slot 30 "Water Droplets"; slot 31 is empty.
		assertEquals("Normal Explosion", menu.getItem(0).getItemMeta().getDisplayName());
		assertEquals("Water Droplets", menu.getItem(30).getItemMeta().getDisplayName());
		assertNull(menu.getItem(31));

		server.dispatchCommand(server.getConsoleSender(), "trailgui");
		server.dispatchCommand(server.getConsoleSender(), "usetrail flame");
		// Both console commands are answered with a message, the first saying only players may use
		// it.
		assertEquals(2, server.getConsoleSender().getMessages().size());
		assertTrue(server.getConsoleSender().getMessages().get(0).contains("Only players"));
	}

	@Test
	public void menuClickSelectsTheTrailAndKeepsTheItem() {
		player.performCommand("trailgui");
		// The click on slot 21 selects flame, while the menu keeps the flint and steel and nothing
		// lands on the cursor.
		player.click(21);
		Inventory menu = player.getOpenInventory().getTopInventory();
		assertEquals(Material.FLINT_AND_STEEL, menu.getItem(21).getType());
		assertNull(player.getItemOnCursor());
		assertEquals(EnumParticle.FLAME, walk(1).get(0).particle);

		int messages = player.getMessages().size();
		// A click on slot 33 must send no message and leave the flame trail in place.
		player.click(33);
		assertEquals(messages, player.getMessages().size());
		// The list holds all particle packets so far, so the second walk's packet is at index 1.
		assertEquals(EnumParticle.FLAME, walk(1).get(1).particle);
	}

	@Test
	public void useTrailSelectsRefusesUnknownAndClears() {
		player.performCommand("usetrail heart");
		player.performCommand("usetrail rainbow");
		// The unknown name is echoed in the second message, and the heart trail chosen first
		// stays.
		assertTrue(player.getMessages().get(1).contains("rainbow"));
		assertEquals(EnumParticle.HEART, walk(1).get(0).particle);
		player.performCommand("usetrail");
		// Plain /usetrail clears the trail: the walk adds no packet, so the total stays at 1.
		assertEquals(1, walk(1).size());
	}

	@Test
	public void walkingDrawsTheTrailBehindThePlayer() {
		assertTrue(walk(1).isEmpty());
		player.performCommand("usetrail flame");
		// Facing +z (yaw 0): the particle is one block behind the location the player leaves.
		PacketPlayOutWorldParticles p = walk(1).get(0);
		assertEquals(1.5, p.x, 1e-6);
		assertEquals(64.5, p.y, 1e-6);
		assertEquals(-0.5, p.z, 1e-6);
		// Each step sends one packet carrying six particles.
		assertEquals(6, p.count);
		// The 0.05 step adds nothing, leaving the single packet from the step before.
		assertEquals(1, walk(0.05).size());
	}

	@Test
	public void waterBubbleShowsOnlyInWater() {
		player.performCommand("usetrail water_bubble");
		// Out of water the bubble trail draws nothing; the player's own block is then turned to
		// water.
		assertTrue(walk(1).isEmpty());
		player.getLocation().getBlock().setType(Material.WATER);
		assertEquals(EnumParticle.WATER_BUBBLE, walk(1).get(0).particle);
	}

	public static class QuitCounter implements Listener {
		int quits;

		@EventHandler
		public void onQuit(PlayerQuitEvent e) {
			quits++;
		}
	}

	@Test
	public void stopQuitsPlayersAndDisablesThePlugin() {
		QuitCounter counter = new QuitCounter();
		Main main = (Main) server.getPluginManager().getPlugin("TrailGUI");
		main.getTrailGUIPlugin().getEventDispatcher().registerListener(counter);
		server.shutdown();
		// Shutdown sends one quit, for Steve, to listeners on the plug-in's dispatcher and then
		// disables the plug-in.
		assertEquals(1, counter.quits);
		assertFalse(main.isEnabled());
	}
}
