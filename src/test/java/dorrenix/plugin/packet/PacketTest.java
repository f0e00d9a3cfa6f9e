/*
 * Tests the packet helpers by calling them for two joined players, Steve and Alex, and reading
 * back the packets queued on each player's connection. json and parts turn expected JSON text and
 * parsed colour-coded messages into comparable values. sent exposes a player's outgoing packet
 * list, and shown picks the name from the latest player-spawn packet a viewer received. Name-tag
 * tests first call nameTags, which builds the TrailGUI plug-in's EntityMethods and registers it
 * with that plug-in's event dispatcher.
 */
package dorrenix.plugin.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryType;
import org.json.simple.JSONValue;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dorrenix.StandInServer;
import dorrenix.plugin.packet.chat.ChatBuilder;
import dorrenix.plugin.packet.chat.ChatHandler;
import dorrenix.plugin.util.PacketUtil;
import dorrenix.trailgui.Main;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutExperience;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutOpenWindow;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PacketPlayOutWindowItems;

public class PacketTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CraftServer server;
	private Player steve, alex;

	@Before
	public void start() throws Exception {
		server = StandInServer.start(folder.getRoot());
		steve = server.join("Steve");
		alex = server.join("Alex");
	}

	@After
	public void stop() {
		server.shutdown();
	}

	private static Object json(String text) {
		// JSONValue.parse yields lists and maps, so expected and actual JSON compare by structure,
		// and key order inside an object doesn't matter.
		return JSONValue.parse(text);
	}

	private static List<?> parts(String message) {
		// Parses with '&' as the code prefix and casts the top-level JSON to a list holding one
		// object per run of text.
		return (List<?>) json(ChatBuilder.parse('&', message));
	}

	private static List<Packet> sent(Player player) {
		// Tests index from the end of this list to find the packets a call just queued.
		return ((CraftPlayer) player).getHandle().playerConnection.sentPackets;
	}

	/** The name under which the player last saw someone spawn. */
	private static String shown(Player viewer) {
		List<PacketPlayOutNamedEntitySpawn> spawns = StandInServer.packets(viewer, PacketPlayOutNamedEntitySpawn.class);
		// Takes the newest spawn packet, so after a rename and a revert the latest name wins; a
		// viewer who has seen no spawn makes get throw.
		return spawns.get(spawns.size() - 1).name;
	}

	private EntityMethods nameTags() {
		Main main = (Main) server.getPluginManager().getPlugin("TrailGUI");
		EntityMethods names = new EntityMethods(main.getTrailGUIPlugin());
		// Registering the instance with the dispatcher is what the name-tag test relies on for the
		// replay to Bob on join and the revert when Steve quits.
		main.getTrailGUIPlugin().getEventDispatcher().registerListener(names);
		return names;
	}

	@Test
	public void chatAndActionBarReachTheChosenPlayers() {
		// Position 0 is the chat box; sendActionBar uses position 2, as the assertions below
		// expect.
		ChatHandler.send("&aHi there", (byte) 0, steve);
		ChatHandler.sendActionBar("Go", steve, alex);
		List<PacketPlayOutChat> toSteve = StandInServer.packets(steve, PacketPlayOutChat.class);
		// The '&' code comes back in section-sign form inside the component text.
		assertEquals("§aHi there", toSteve.get(0).component.getText());
		assertEquals(0, toSteve.get(0).position);
		assertEquals("Go", toSteve.get(1).component.getText());
		assertEquals(2, toSteve.get(1).position);
		List<PacketPlayOutChat> toAlex = StandInServer.packets(alex, PacketPlayOutChat.class);
		// Alex received only the action bar, so the chat sent to Steve alone never reached him.
		assertEquals(1, toAlex.size());
		assertEquals(2, toAlex.get(0).position);
		// A new code starts a new part: "&aA &bB" splits before &b into a green "A " and an aqua
		// "B", with the space kept in the first part.
		assertEquals(json("[{\"color\":\"green\",\"text\":\"A \"},{\"color\":\"aqua\",\"text\":\"B\"}]"), parts("&aA &bB"));
	}

	@Test
	public void chatTextWithoutCodesWithAStyleAndWithSeveralCodes() {
		// Text without codes becomes a single part with no colour key.
		assertEquals(json("[{\"text\":\"Just text\"}]"), parts("Just text"));
		// A style code keeps the current colour and adds its flag, so "Bold" stays green and gets
		// bold true.
		assertEquals(json("[{\"color\":\"green\",\"text\":\"Green \"},{\"color\":\"green\",\"text\":\"Bold\",\"bold\":true}]"),
				parts("&aGreen &lBold"));
		assertEquals(json("[{\"color\":\"green\",\"text\":\"A \"},{\"color\":\"green\",\"text\":\"B\",\"italic\":true}]"), parts("&aA &oB"));
		assertEquals(json("[{\"color\":\"green\",\"text\":\"A \"},{\"color\":\"aqua\",\"text\":\"B \"},{\"color\":\"red\",\"text\":\"C\"}]"),
				parts("&aA &bB &cC"));
		// Text before the first code, uncoloured, then three codes.
		assertEquals(json("[{\"text\":\"Hi \"},{\"color\":\"green\",\"text\":\"X \"},{\"color\":\"aqua\",\"text\":\"Y \"},"
				+ "{\"color\":\"red\",\"text\":\"Z\"}]"), parts("Hi &aX &bY &cZ"));
	}

	@Test
	public void titleAndSubtitleCarryTextAndTimes() {
		// Times are fade-in, stay and fade-out in that order, as the field checks confirm, and the
		// "&6" code doesn't appear in the title text.
		TitleMethods.sendTitle("&6Welcome", 10, 70, 20, steve);
		TitleMethods.sendSubTitle("to the server", 5, 40, 15, steve);
		List<PacketPlayOutTitle> titles = StandInServer.packets(steve, PacketPlayOutTitle.class);
		PacketPlayOutTitle title = titles.get(0), sub = titles.get(1);
		assertEquals(PacketPlayOutTitle.EnumTitleAction.TITLE, title.action);
		assertEquals("Welcome", title.text.getText());
		assertEquals(10, title.fadeIn);
		assertEquals(70, title.stay);
		assertEquals(20, title.fadeOut);
		assertEquals(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, sub.action);
		assertEquals("to the server", sub.text.getText());
		assertEquals(5, sub.fadeIn);
		assertEquals(40, sub.stay);
		assertEquals(15, sub.fadeOut);
	}

	@Test
	public void experienceReachesOnlyThePlayersNamed() {
		// The arguments are bar fraction, level and total, each checked below; Alex, not named,
		// must get nothing.
		ExperienceMethods.sendExperience(0.5f, 7, 120, steve);
		PacketPlayOutExperience xp = StandInServer.packets(steve, PacketPlayOutExperience.class).get(0);
		assertEquals(0.5f, xp.bar, 0f);
		assertEquals(7, xp.level);
		assertEquals(120, xp.total);
		assertTrue(StandInServer.packets(alex, PacketPlayOutExperience.class).isEmpty());
	}

	@Test
	public void windowTitleResendsTheOpenWindowThenItsContents() {
		// Opens the TrailGUI menu so Steve has a chest window open whose id the title resend must
		// reuse.
		steve.performCommand("trailgui");
		int windowId = ((CraftPlayer) steve).getHandle().activeContainer.windowId;
		InventoryMethods.sendInventoryTitle("Pick a trail", steve);
		List<Packet> sent = sent(steve);
		// The title change is expected as the last two packets: an open-window packet reusing the
		// current id, with size 36 matching the menu, then the full item list.
		PacketPlayOutOpenWindow open = (PacketPlayOutOpenWindow) sent.get(sent.size() - 2);
		assertEquals(windowId, open.windowId);
		assertEquals("minecraft:chest", open.type);
		assertEquals("Pick a trail", open.title.getText());
		assertEquals(36, open.size);
		PacketPlayOutWindowItems items = (PacketPlayOutWindowItems) sent.get(sent.size() - 1);
		assertEquals(windowId, items.windowId);
		assertEquals(36, items.items.size());
	}

	@Test
	public void windowTitleOfThePlayersOwnInventorySendsNothing() {
		// Alex has only his own inventory open, so the call must leave his packet count unchanged.
		int before = sent(alex).size();
		InventoryMethods.sendInventoryTitle("Mine", alex);
		assertEquals(before, sent(alex).size());
	}

	@Test
	public void anvilWindowOpensForThePlayer() {
		// The id must be set on the container before sendInventory, whose open-window packet
		// carries it; the container becomes active only after it is sent.
		Object container = InventoryMethods.AnvilContainer(steve);
		int windowId = InventoryMethods.nextContainerCounter(steve);
		InventoryMethods.setWindowId(container, windowId);
		Inventory anvil = (Inventory) InventoryMethods.extractTopInventory(InventoryMethods.extractInventoryView(container));
		InventoryMethods.sendInventory(container, "Repair", windowId, anvil, steve);
		Object handle = PacketUtil.extractHandle(steve);
		InventoryMethods.setActiveContainer(container, handle);
		InventoryMethods.addSlotListener(container, handle);

		// This is the first window opened for Steve in this test, and the counter yields 1.
		assertEquals(1, windowId);
		assertEquals(InventoryType.ANVIL, anvil.getType());
		assertSame(anvil, steve.getOpenInventory().getTopInventory());
		PacketPlayOutOpenWindow open = StandInServer.packets(steve, PacketPlayOutOpenWindow.class).get(0);
		assertEquals(windowId, open.windowId);
		assertEquals("minecraft:anvil", open.type);
		assertEquals("Repair", open.title.getText());
		// The contents follow the open window, and again for the new slot listener.
		List<PacketPlayOutWindowItems> items = StandInServer.packets(steve, PacketPlayOutWindowItems.class);
		assertEquals(2, items.size());
		assertEquals(windowId, items.get(1).windowId);
	}

	@Test
	public void nameTagShownToAllReplayedOnJoinRevertedOnRequestAndQuit() {
		EntityMethods names = nameTags();
		// The change reaches Alex as a spawn under the new name and also rewrites the name in
		// Steve's game profile, as the next two checks show.
		names.changeNameTag(steve, "Hero");
		assertEquals("Hero", shown(alex));
		assertEquals("Hero", PacketUtil.extractNameFromGameProfile(PacketUtil.extractGameProfile(PacketUtil.extractHandle(steve))));
		// Bob joins after the change, so he can only see "Hero" if the change is replayed on join.
		Player bob = server.join("Bob");
		assertEquals("Hero", shown(bob));

		names.revertNameChange(steve);
		assertEquals("Steve", shown(alex));
		assertEquals("Steve", shown(bob));

		names.changeNameTag(steve, "Hero");
		// Quitting with a changed name must restore "Steve" both for the other viewers and in
		// getName.
		server.quit(steve);
		assertEquals("Steve", shown(alex));
		assertEquals("Steve", steve.getName());
	}

	@Test
	public void secondNameChangeKeepsTheRealNameForTheRevert() {
		// The second change must not overwrite the remembered real name with "Hero", or the revert
		// would show "Hero" instead of "Steve".
		EntityMethods names = nameTags();
		names.changeNameTag(steve, "Hero");
		names.changeNameTag(steve, "Villain");
		assertEquals("Villain", shown(alex));
		names.revertNameChange(steve);
		assertEquals("Steve", shown(alex));
		assertEquals("Steve", steve.getName());
	}
}
