// Stand-in for the server's mob spawner logic (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class MobSpawnerAbstract {

	public String mobName = "Pig";
	public int spawnDelay = 20;
	public int minSpawnDelay = 200;
	public int maxSpawnDelay = 800;
	public int spawnCount = 4;
	public int maxNearbyEntities = 6;
	public int requiredPlayerRange = 16;
	public int spawnRange = 4;
	public a spawnData;

	/** Saves into the tag. */
	public void b(NBTTagCompound tag) {
		tag.setString("EntityId", mobName);
		tag.setShort("Delay", (short) spawnDelay);
		tag.setShort("MinSpawnDelay", (short) minSpawnDelay);
		tag.setShort("MaxSpawnDelay", (short) maxSpawnDelay);
		tag.setShort("SpawnCount", (short) spawnCount);
		tag.setShort("MaxNearbyEntities", (short) maxNearbyEntities);
		tag.setShort("RequiredPlayerRange", (short) requiredPlayerRange);
		tag.setShort("SpawnRange", (short) spawnRange);
		// SpawnPotentials is neither written here nor read by a, unlike the server.
		if (spawnData != null && spawnData.c != null) {
			tag.set("SpawnData", spawnData.c.clone());
		}
	}

	/** Loads from the tag; the optional keys keep the current values when absent. */
	public void a(NBTTagCompound tag) {
		mobName = tag.getString("EntityId");
		spawnDelay = tag.getInt("Delay");
		if (tag.hasKeyOfType("SpawnData", 10)) {
			spawnData = new a((NBTTagCompound) tag.getCompound("SpawnData").clone(), mobName, 1);
		}
		if (tag.hasKeyOfType("MinSpawnDelay", 99)) {
			minSpawnDelay = tag.getInt("MinSpawnDelay");
			maxSpawnDelay = tag.getInt("MaxSpawnDelay");
			spawnCount = tag.getInt("SpawnCount");
		}
		if (tag.hasKeyOfType("MaxNearbyEntities", 99)) {
			maxNearbyEntities = tag.getInt("MaxNearbyEntities");
			requiredPlayerRange = tag.getInt("RequiredPlayerRange");
		}
		if (tag.hasKeyOfType("SpawnRange", 99)) {
			spawnRange = tag.getInt("SpawnRange");
		}
	}

	/** One spawn entry: its properties c and entity type d, with a weight. */
	public static class a extends WeightRandom.WeightRandomChoice {

		public NBTTagCompound c;
		public String d;

		public a(NBTTagCompound c, String d, int weight) {
			super(weight);
			this.c = c;
			this.d = d;
		}
	}
}
