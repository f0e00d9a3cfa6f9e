/*
 * Checks TileEntityMobSpawner and its SpawnData on real spawner blocks that a joined player places
 * in a server started per test. place puts an item in the player's hand, places it at (x, 64, 2)
 * and wraps the resulting CreatureSpawner state. One test places a spawner item carrying
 * mobSpawnerData, reads every field back, then rewrites them and checks the block tag; the other
 * places a plain item and checks the defaults and the weight rule.
 */
package dorrenix.plugin.tileentity;

import static org.junit.Assert.assertEquals;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dorrenix.StandInServer;
import dorrenix.plugin.items.AbstractItemStack;
import dorrenix.plugin.nbt.NBTTagCompound;
import dorrenix.plugin.nbt.nmsclass.NMSItemStack;
import dorrenix.plugin.tileentity.TileEntityMobSpawner.SpawnData;

public class MobSpawnerTest {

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

	private TileEntityMobSpawner place(ItemStack item, int x) {
		// The block comes from the held item, so the item's tag decides the spawner's starting
		// settings.
		player.getInventory().setItemInHand(item);
		Location at = new Location(server.getWorld(), x, 64, 2);
		player.placeBlock(at);
		// The wrapper is built from the block state after placement, so it sees whatever the item
		// put there.
		return new TileEntityMobSpawner((CreatureSpawner) at.getBlock().getState());
	}

	@Test
	public void placedSpawnerTakesTheItemsDataAndIsReadAndWritten() {
		NBTTagCompound data = new NBTTagCompound();
		data.setString("EntityId", "Zombie");
		data.setShort("Delay", (short) 5);
		data.setShort("MinSpawnDelay", (short) 10);
		data.setShort("MaxSpawnDelay", (short) 30);
		data.setShort("SpawnCount", (short) 2);
		data.setShort("MaxNearbyEntities", (short) 3);
		data.setShort("RequiredPlayerRange", (short) 8);
		data.setShort("SpawnRange", (short) 6);
		NBTTagCompound props = new NBTTagCompound();
		props.setInt("Health", 7);
		data.set("SpawnData", props);
		NMSItemStack nms = new NMSItemStack(new ItemStack(Material.MOB_SPAWNER, 1));
		NBTTagCompound tag = new NBTTagCompound();
		// The spawner settings sit under mobSpawnerData in the item tag; placement copies them
		// into the block, which the reads below check.
		tag.set("mobSpawnerData", data);
		nms.setTag(tag);
		TileEntityMobSpawner s = place(nms.toItemStack(), 1);

		assertEquals("Zombie", s.getEntityID());
		assertEquals(5, s.getSpawnDelay());
		assertEquals(10, s.getMinSpawnDelay());
		assertEquals(30, s.getMaxSpawnDelay());
		assertEquals(2, s.getSpawnCount());
		assertEquals(3, s.getMaxNearbyEntities());
		assertEquals(8, s.getPlayersRequired());
		assertEquals(6, s.getSpawnRange());
		SpawnData sd = s.getSpawnData();
		assertEquals("Zombie", sd.getType());
		// The weight reads 1 although the data set no weight.
		assertEquals(1, sd.getWeight());
		assertEquals(7, sd.getProperties().getInt("Health"));
		assertEquals(server.getWorld(), s.getWorld());
		assertEquals(0, s.getTileEntityID());

		s.setEntityID("Skeleton");
		s.setSpawnDelay(11);
		s.setMinSpawnDelay(12);
		s.setMaxSpawnDelay(13);
		s.setSpawnCount(14);
		s.setMaxNearbyEntities(15);
		s.setPlayersRequired(16);
		s.setSpawnRange(17);
		sd.setType("Creeper");
		sd.setWeight(4);
		props = new NBTTagCompound();
		props.setInt("Fuse", 9);
		// The setters write through to the block: getTag below shows each value under its NBT key,
		// e.g. setPlayersRequired(16) appears as RequiredPlayerRange 16.
		sd.setProperties(props);
		tag = s.getTag();
		assertEquals("MobSpawner", tag.getString("id"));
		assertEquals("Skeleton", tag.getString("EntityId"));
		assertEquals(11, tag.getShort("Delay"));
		assertEquals(12, tag.getShort("MinSpawnDelay"));
		assertEquals(13, tag.getShort("MaxSpawnDelay"));
		assertEquals(14, tag.getShort("SpawnCount"));
		assertEquals(15, tag.getShort("MaxNearbyEntities"));
		assertEquals(16, tag.getShort("RequiredPlayerRange"));
		assertEquals(17, tag.getShort("SpawnRange"));
		assertEquals(9, tag.getCompound("SpawnData").getInt("Fuse"));

		TileEntityMobSpawner other = place(new ItemStack(Material.MOB_SPAWNER, 1), 4);
		// A SpawnData taken from one spawner can be set on another; the second spawner, at x 4,
		// then reports Creeper with weight 4.
		other.setSpawnData(sd);
		assertEquals("Creeper", other.getSpawnData().getType());
		assertEquals(4, other.getSpawnData().getWeight());
		assertEquals(4, other.getBlockPosition().getX());
		assertEquals(64, other.getBlockPosition().getY());
		assertEquals(2, other.getBlockPosition().getZ());
	}

	@Test
	public void itemWithoutDataPlacesAPlainSpawnerAndNegativeWeightIsIgnored() {
		// A named item without mobSpawnerData still places a spawner with the defaults Pig and
		// delay 20.
		TileEntityMobSpawner s = place(AbstractItemStack.setName("Cage", new ItemStack(Material.MOB_SPAWNER, 1)), 4);
		assertEquals("Pig", s.getEntityID());
		assertEquals(20, s.getSpawnDelay());

		NBTTagCompound tag = s.getTag();
		// An empty SpawnData compound is written through setTag so getSpawnData has a compound to
		// wrap.
		tag.set("SpawnData", new NBTTagCompound());
		s.setTag(tag);
		SpawnData sd = s.getSpawnData();
		// Setting -3 is ignored and the weight stays at 1.
		sd.setWeight(-3);
		assertEquals(1, sd.getWeight());
	}
}
