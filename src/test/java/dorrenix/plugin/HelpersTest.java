/*
 * JUnit tests that start a server with the TrailGUI plugin enabled in a temporary folder and check
 * shared helpers against it: cooldown timing and its events, entity, block and inventory helpers,
 * damage with the anti-cheat exemption, a rotation about Y and object files. Each test gets a
 * fresh server, plugin, dispatcher, player and location from start, and stop shuts the server down
 * afterwards. Recorder listens through the plugin's dispatcher and logs in order what the events
 * under test carried, so a test compares that list with the sequence it expects.
 */
package dorrenix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dorrenix.StandInServer;
import dorrenix.plugin.event.CooldownChangeEvent;
import dorrenix.plugin.event.EventDispatcher;
import dorrenix.plugin.io.FileEssentials;
import dorrenix.plugin.util.CooldownHandler;
import dorrenix.plugin.util.MCUtil;
import dorrenix.plugin.util.math.Matrix3x3;
import dorrenix.trailgui.Main;
import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPExemptionManager;

public class HelpersTest {

	/**
	 * Gives each test its own empty folder, removed afterwards, so plugin data from one test never
	 * reaches another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CraftServer server;
	private Main main;
	private EventDispatcher ed;
	private Player player;
	private Location at;

	@Before
	public void start() throws Exception {
		// The plugin is loaded from target/classes, so the main classes must be built before these
		// tests run.
		server = StandInServer.start(folder.getRoot());
		main = (Main) server.getPluginManager().getPlugin("TrailGUI");
		// Listeners are registered through the plugin's own dispatcher so the server ties them to
		// that plugin.
		ed = main.getTrailGUIPlugin().getEventDispatcher();
		player = server.join("Steve");
		// The asserts below take this spawn spot as 0, 64, 0; other positions are offsets from it.
		at = player.getLocation();
	}

	@After
	public void stop() {
		server.shutdown();
	}

	/**
	 * Records the handler of each cooldown event and, for each entity damage, whether the damaging
	 * player was exempt from the reach check at that moment.
	 */
	public static class Recorder implements Listener {
		List<Object> seen = new ArrayList<>();

		@EventHandler
		public void onCooldown(CooldownChangeEvent<?> e) {
			seen.add(e.getCooldownHandler());
		}

		@EventHandler
		public void onDamage(EntityDamageByEntityEvent e) {
			seen.add(NCPExemptionManager.isExempted((Player) e.getDamager(), CheckType.FIGHT_REACH));
		}
	}

	/**
	 * The handler is registered as a listener too; the expiry test relies on it hearing server
	 * ticks.
	 */
	private CooldownHandler<String> cooldowns(Recorder recorder) {
		CooldownHandler<String> handler = new CooldownHandler<>(ed);
		ed.registerListener(handler);
		ed.registerListener(recorder);
		return handler;
	}

	@Test
	public void cooldownLastsUntilTheTickAfterItsTimeAndTellsListeners() throws Exception {
		Recorder recorder = new Recorder();
		CooldownHandler<String> handler = cooldowns(recorder);
		// A new 1 ms cooldown is expected to return true and fire one event at once.
		assertTrue(handler.cooldown("Steve", 1));
		assertEquals(Arrays.asList(handler), recorder.seen);
		// After 10 ms the time has passed, yet the element stays on cooldown with 0 left until the
		// next tick clears it and fires the second event.
		Thread.sleep(10);
		assertTrue(handler.isOnCooldown("Steve"));
		assertEquals(0, handler.timeLeft("Steve"));
		server.tick(1);
		assertFalse(handler.isOnCooldown("Steve"));
		assertEquals(Arrays.asList(handler, handler), recorder.seen);
	}

	@Test
	public void cooldownIsNotRefreshedWhileActive() {
		Recorder recorder = new Recorder();
		CooldownHandler<String> handler = cooldowns(recorder);
		handler.cooldown("Steve", 60000);
		// A second cooldown on an active element returns false and keeps the first, shorter
		// duration.
		assertFalse(handler.cooldown("Steve", 120000));
		server.tick(2);
		long left = handler.timeLeft("Steve");
		// left must lie in (50000, 60000], so the 60 s cooldown barely moved and was not reset to
		// 120 s; only one event fired.
		assertTrue(left > 50000 && left <= 60000);
		assertEquals(1, recorder.seen.size());
	}

	/**
	 * Loads the anti-cheat plugin from a folder holding just a plugin.yml that names its main
	 * class.
	 */
	private void enableAntiCheat() throws Exception {
		File ncp = folder.newFolder("ncp");
		Files.write(new File(ncp, "plugin.yml").toPath(),
				"name: NoCheatPlus\nmain: fr.neatmonster.nocheatplus.NoCheatPlus\nversion: 1.0.0\n".getBytes());
		JavaPlugin plugin = server.loadPlugin(ncp);
		server.getPluginManager().enablePlugin(plugin);
	}

	@Test
	public void worldHelpersActOnEntitiesBlocksAndInventories() throws Exception {
		// Expects x in [0.5, 4.5) and z in [0.5, 2.5), with y kept at 64.
		Location loc = MCUtil.getOffsetLocation(at, 4, 0, 2);
		assertTrue(loc.getX() >= 0.5 && loc.getX() < 4.5 && loc.getZ() >= 0.5 && loc.getZ() < 2.5);
		assertEquals(64, loc.getY(), 0);

		LivingEntity zombie = new LivingEntity(at.clone().add(2, 0, 0));
		new LivingEntity(at.clone().add(10, 0, 0));
		ItemStack apples = new ItemStack(Material.APPLE, 3), coal = new ItemStack(Material.COAL, 1);
		MCUtil.dropItems(at, apples, coal);
		// Within radius 5: the player, the zombie 2 away and the two dropped items make four; the
		// entity 10 away is left out, and coal comes last, after the apples.
		List<Entity> near = MCUtil.getEntities(at, 5);
		assertEquals(4, near.size());
		assertTrue(near.contains(player) && near.contains(zombie));
		assertSame(coal, ((Item) near.get(3)).getItemStack());
		// Filtering keeps only the living entities, in list order.
		assertEquals(Arrays.asList(player, zombie), MCUtil.getLivingEntitiesFromEntities(near));

		enableAntiCheat();
		Recorder recorder = new Recorder();
		ed.registerListener(recorder);
		// 4 damage to the zombie: the player is expected exempt during the event and not after,
		// health goes 20 to 16, and the cause is CUSTOM with the player as damager.
		MCUtil.damageEntities(4, player, zombie);
		assertEquals(Arrays.asList(true), recorder.seen);
		assertFalse(NCPExemptionManager.isExempted(player, CheckType.FIGHT_REACH));
		assertEquals(16, zombie.getHealth(), 0);
		EntityDamageByEntityEvent cause = (EntityDamageByEntityEvent) zombie.getLastDamageCause();
		assertEquals(DamageCause.CUSTOM, cause.getCause());
		assertSame(player, cause.getDamager());

		MCUtil.setFire(40, zombie, player);
		assertEquals(40, zombie.getFireTicks());
		assertEquals(40, player.getFireTicks());
		MCUtil.playSound(at, Sound.LEVEL_UP, 1, 1);
		assertEquals(Arrays.asList("LEVEL_UP at 0,64,0"), server.getWorld().getPlayedSounds());

		Inventory inv = player.getInventory();
		inv.setItem(0, new ItemStack(Material.ARROW, 5));
		inv.setItem(1, new ItemStack(Material.DIAMOND_SWORD, 1));
		// Clearing 3 of 5 arrows leaves 2; clearing 3 from the single sword empties the slot to
		// null.
		MCUtil.clear(inv, 0, 3);
		MCUtil.clear(inv, 1, 3);
		assertEquals(2, inv.getItem(0).getAmount());
		assertEquals(null, inv.getItem(1));

		Location below = at.clone().add(0, -1, 0);
		// isSolid is expected false for air and water and true for stone.
		assertFalse(MCUtil.isSolid(below.getBlock()));
		below.getBlock().setType(Material.STONE);
		assertTrue(MCUtil.isSolid(below.getBlock()));
		below.getBlock().setType(Material.WATER);
		assertFalse(MCUtil.isSolid(below.getBlock()));
	}

	@Test
	public void rangeEdgeExemptSelfDamageAndClearLimits() {
		LivingEntity edge = new LivingEntity(at.clone().add(3, 0, 0));
		LivingEntity zombie = new LivingEntity(at.clone().add(1, 0, 0));
		// Radius 3 leaves out the entity exactly 3 away and the excluded player, so only the
		// zombie at 1 remains.
		assertEquals(Arrays.asList(zombie), MCUtil.getEntities(at, 3, player));

		Recorder recorder = new Recorder();
		ed.registerListener(recorder);
		// The player as source is skipped among the targets: its health stays 20 while edge drops
		// by 5 to 15, and with no anti-cheat enabled the one event sees no exemption.
		MCUtil.damageEntities(5, player, player, edge);
		assertEquals(20, player.getHealth(), 0);
		assertEquals(15, edge.getHealth(), 0);
		assertEquals(Arrays.asList(false), recorder.seen);

		Inventory inv = player.getInventory();
		inv.setMaxStackSize(16);
		inv.setItem(0, new ItemStack(Material.ARROW, 5));
		try {
			// An amount above the max stack size of 16 is expected to throw and leave the 5 arrows
			// untouched.
			MCUtil.clear(inv, 0, 17);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		assertEquals(5, inv.getItem(0).getAmount());
		MCUtil.clear(inv, 0, 10);
		assertEquals(1, inv.getItem(0).getAmount());
	}

	@Test
	public void rotationAroundYAndObjectFiles() throws Exception {
		Matrix3x3 m = new Matrix3x3();
		// Rotating (2, 3, 1) by 90 degrees about Y should give (1, 3, -2): y is kept while x and z
		// turn, checked within 1e-9 for rounding.
		m.rotateVectorAroundY(new Vector(2, 3, 1), 90);
		Vector v = m.toVector();
		assertEquals(1, v.getX(), 1e-9);
		assertEquals(3, v.getY(), 1e-9);
		assertEquals(-2, v.getZ(), 1e-9);

		File file = new File(main.getDataFolder(), "trails.dat");
		// Writes a list into the plugin's data folder and reads it back equal; try-with-resources
		// closes the writer before the reader opens the file.
		try (ObjectOutput out = FileEssentials.saveObject(file)) {
			out.writeObject(new ArrayList<>(Arrays.asList("flame", "heart")));
		}
		try (ObjectInput in = FileEssentials.readObject(file)) {
			assertEquals(Arrays.asList("flame", "heart"), in.readObject());
		}
	}
}
