/*
 * Checks that interact handlers stored on items fire and survive, and that NBT values round-trip
 * through an item, on a server started per test in a temporary folder with one joined player. Wand
 * is a minimal AbstractItemStack subclass, and Counter is an interact handler that adds its amount
 * to a static tally shared by all instances. start resets that tally, so each test counts from
 * zero. The tests read the tally after player interactions to tell which handler fired and how
 * often.
 */
package dorrenix.plugin.items;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dorrenix.StandInServer;
import dorrenix.plugin.event.personal.EventHandler;
import dorrenix.plugin.nbt.NBTMethods;
import dorrenix.plugin.nbt.NBTTagCompound;
import dorrenix.plugin.nbt.NBTTagInt;
import dorrenix.plugin.nbt.NBTTagList;
import dorrenix.plugin.nbt.NBTTagShort;
import dorrenix.plugin.nbt.NBTTagString;
import dorrenix.plugin.nbt.nmsclass.NMSItemStack;
import dorrenix.plugin.system.AdvancedJavaPlugin;

public class ItemsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CraftServer server;
	private Player player;

	@Before
	public void start() throws Exception {
		server = StandInServer.start(folder.getRoot());
		player = server.join("Steve");
		// runs is static and shared by every Counter, so it must be cleared before each test or
		// counts from an earlier test would carry over.
		Counter.runs = 0;
	}

	@After
	public void stop() {
		server.shutdown();
	}

	static class Wand extends AbstractItemStack {
		Wand(ItemStack it) {
			super(it);
		}

		/**
		 * Left empty: the tests need no item-specific setup beyond what AbstractItemStack does
		 * itself.
		 */
		@Override
		protected void initializeItem() {
		}
	}

	public static class Counter implements EventHandler {
		/**
		 * Tests tell handlers apart by how much they add: a Counter(1) adds 1 per event and a
		 * Counter(10) adds 10.
		 */
		static int runs;
		final int add;

		Counter(int add) {
			this.add = add;
		}

		@Override
		public void handle(Event event) {
			runs += add;
		}
	}

	@Test
	public void itemWithHandlerRunsItOnInteractAndWhenWrappedAgain() {
		Wand wand = new Wand(new ItemStack(Material.DIAMOND_SWORD, 1));
		// The assertion requires a second Wand built over the released stack to report a PEID
		// different from the first wrapper's.
		assertNotEquals(wand.getPEID(), new Wand(wand.releaseItem()).getPEID());
		wand.setInteract(new Counter(1));
		// The handler is set before the stack is released into the player's hand; the interact
		// then fires it once, taking runs from 0 to 1.
		player.getInventory().setItemInHand(wand.releaseItem());
		player.interact();
		assertEquals(1, Counter.runs);

		// With the handlers cleared, wrapping the held item registers its handler again.
		AdvancedJavaPlugin.plugin.clearAllHandlers(PlayerInteractEvent.class);
		// The wrapper isn't kept: the assertion below relies only on what constructing it does,
		// and expects runs to go from 1 to 2.
		new Wand(player.getItemInHand());
		player.interact();
		assertEquals(2, Counter.runs);
	}

	@Test
	public void setInteractReplacesAndJoinLoadsTheHandler() throws Exception {
		Wand wand = new Wand(new ItemStack(Material.DIAMOND_SWORD, 1));
		wand.setInteract(new Counter(1));
		// The second handler replaces the first: if both stayed registered, one interact would
		// give 11 rather than 10.
		wand.setInteract(new Counter(10));
		player.interact();
		assertEquals(10, Counter.runs);

		// A restart with the player online: the new plug-in loads the handler of the held item.
		server.shutdown();
		// The restart uses a fresh folder, and the item goes into inventory slot 9 before the
		// plug-in is enabled, so the handler must come from the item itself; one more interact
		// adds 10, giving 10 + 10 = 20.
		server = new CraftServer(folder.newFolder("restart"));
		player = server.join("Steve");
		player.getInventory().setItem(9, wand.releaseItem());
		// Enabling after the item is already in the inventory is the order under test: the handler
		// has to be found while the plug-in enables, not when a wrapper is created.
		server.getPluginManager().enablePlugin(server.loadPlugin(new File("target/classes")));
		player.interact();
		assertEquals(20, Counter.runs);
	}

	@Test
	public void tagValuesTravelWithTheItem() {
		// The display name is set before the tag is edited, so the "Red" check below shows the
		// edits kept the existing tag contents.
		ItemStack apple = AbstractItemStack.setName("Red", new ItemStack(Material.APPLE, 5));
		NMSItemStack nms = new NMSItemStack(apple);
		NBTTagCompound tag = nms.getTag();
		tag.setByte("b", (byte) 1);
		tag.setShort("s", (short) 2);
		tag.setInt("i", 3);
		tag.setLong("l", 4L);
		tag.setFloat("f", 5.5f);
		tag.setDouble("d", 6.5);
		tag.setString("str", "x");
		tag.setByteArray("ba", new byte[] { 7 });
		tag.setIntArray("ia", new int[] { 8, 9 });
		tag.setBoolean("bool", true);
		tag.set("ts", new NBTTagShort((short) 10));
		NBTTagCompound inner = new NBTTagCompound();
		inner.set("ti", new NBTTagInt(11));
		tag.set("inner", inner);
		NBTTagList list = new NBTTagList();
		list.add(new NBTTagString("a"));
		list.add(new NBTTagString("b"));
		tag.set("list", list);
		// "b" is set and then removed, so the read-back checks absence with hasKey rather than
		// comparing a default value.
		tag.remove("b");
		// The edited tag must be written back with setTag before toItemStack, or the new stack
		// would not carry the edits.
		nms.setTag(tag);

		ItemStack back = nms.toItemStack();
		assertEquals(Material.APPLE, back.getType());
		assertEquals(5, back.getAmount());
		assertEquals("Red", back.getItemMeta().getDisplayName());
		NBTTagCompound read = new NMSItemStack(back).getTag();
		assertFalse(read.hasKey("b"));
		assertTrue(read.hasKey("s"));
		assertEquals(2, read.getShort("s"));
		assertEquals(3, read.getInt("i"));
		assertEquals(4L, read.getLong("l"));
		assertEquals(5.5f, read.getFloat("f"), 0);
		assertEquals(6.5, read.getDouble("d"), 0);
		assertEquals("x", read.getString("str"));
		assertArrayEquals(new byte[] { 7 }, read.getByteArray("ba"));
		assertArrayEquals(new int[] { 8, 9 }, read.getIntArray("ia"));
		// The boolean is held as a byte, which is why getByte on "bool" reads 1.
		assertTrue(NBTMethods.NBTTagCompound_getBoolean(read.getSelf(), "bool"));
		assertEquals(1, read.getByte("bool"));
		assertEquals(10, read.getShort("ts"));
		assertEquals(11, read.getCompound("inner").getInt("ti"));
		// Type 8 is the NBT string tag id, matching the NBTTagString elements added above.
		net.minecraft.server.v1_8_R3.NBTTagList l = (net.minecraft.server.v1_8_R3.NBTTagList) read.getList("list", 8).getSelf();
		assertEquals(2, l.size());
		assertEquals("b", ((net.minecraft.server.v1_8_R3.NBTTagString) l.g(1)).getValue());
	}
}
