/*
 * Exposes a mob spawner's settings as typed getters and setters, sending every call through the
 * TileEntityMethods reflection helpers. Construction resolves the spawner's data object once and
 * keeps it in mobSpawnerData. The per-value accessors all act on that one handle, while getTag and
 * setTag act on the tile entity handle held by the base class. The nested SpawnData wraps one
 * spawn entry handle in the same way, except that its weight is written through NMSMethods.
 */
package dorrenix.plugin.tileentity;

import dorrenix.plugin.nbt.NBTTagCompound;
import dorrenix.plugin.nbt.nmsclass.NMSClass;
import dorrenix.plugin.nbt.nmsclass.NMSMethods;

import org.bukkit.block.CreatureSpawner;

/**
 * Wraps a server mob spawner tile entity through reflection helpers; the spawner values are read
 * and written on the spawner's data object, the whole tag on the tile entity itself.
 */
public class TileEntityMobSpawner extends TileEntity {
	
	/**
	 * Resolved once in the constructor; every spawner value accessor reads and writes through this
	 * handle rather than through the tile entity.
	 */
	private Object mobSpawnerData;
	
	public TileEntityMobSpawner(CreatureSpawner cs) {
		// Pulls the server tile entity out of the Bukkit block state, then delegates so the data
		// object is resolved the same way as for a raw handle.
		this(TileEntityMethods.extractTileEntityMobSpawnerFromBlockState(cs));
	}
	
	public TileEntityMobSpawner(Object self) {
		super(self);
		// Runs after super so that this.self is already set; the data object is taken from that
		// tile entity handle.
		mobSpawnerData = TileEntityMethods.extractTileEntityMobSpawnerData(this.self);
	}
	
	public void setEntityID(String entityId) {
		TileEntityMethods.setMobSpawnerDataEntityId(mobSpawnerData, entityId);
	}
	
	public String getEntityID() {
		return TileEntityMethods.extractMobSpawnDataEntityId(mobSpawnerData);
	}
	
	public void setSpawnData(SpawnData spawnData) {
		TileEntityMethods.setMobSpawnerDataSpawnData(mobSpawnerData, spawnData);
	}
	
	/**
	 * Reads from mobSpawnerData; the result wraps a fresh handle on each call.
	 */
	public SpawnData getSpawnData() {
		return new SpawnData(TileEntityMethods.extractMobSpawnerDataSpawnData(mobSpawnerData));
	}
	
	public void setSpawnDelay(int delay) {
		TileEntityMethods.setMobSpawnerDataSpawnDelay(mobSpawnerData, delay);
	}
	
	public int getSpawnDelay() {
		return TileEntityMethods.extractMobSpawnDataSpawnDelay(mobSpawnerData);
	}
	
	public void setMinSpawnDelay(int minDelay) {
		TileEntityMethods.setMobSpawnerDataMinSpawnDelay(mobSpawnerData, minDelay);
	}
	
	public int getMinSpawnDelay() {
		return TileEntityMethods.extractMobSpawnDataMinSpawnDelay(mobSpawnerData);
	}
	
	public void setMaxSpawnDelay(int maxDelay) {
		TileEntityMethods.setMobSpawnerDataMaxSpawnDelay(mobSpawnerData, maxDelay);
	}
	
	public int getMaxSpawnDelay() {
		return TileEntityMethods.extractMobSpawnDataMaxSpawnDelay(mobSpawnerData);
	}
	
	public void setSpawnCount(int count) {
		TileEntityMethods.setMobSpawnerDataSpawnCount(mobSpawnerData, count);
	}
	
	public int getSpawnCount() {
		return TileEntityMethods.extractMobSpawnDataSpawnCount(mobSpawnerData);
	}
	
	public void setSpawnRange(int range) {
		TileEntityMethods.setMobSpawnerDataSpawnRange(mobSpawnerData, range);
	}
	
	public int getSpawnRange() {
		return TileEntityMethods.extractMobSpawnDataSpawnRange(mobSpawnerData);
	}
	
	public void setMaxNearbyEntities(int maxNE) {
		TileEntityMethods.setMobSpawnerDataMaxNearbyEntities(mobSpawnerData, maxNE);
	}
	
	public int getMaxNearbyEntities() {
		return TileEntityMethods.extractMobSpawnDataMaxNearbyEntities(mobSpawnerData);
	}
	
	public void setPlayersRequired(int required) {
		// The value goes to the required player range setter, and getPlayersRequired reads it back
		// through the matching extractor.
		TileEntityMethods.setMobSpawnerDataRequiredPlayerRange(mobSpawnerData, required);
	}
	
	public int getPlayersRequired() {
		return TileEntityMethods.extractMobSpawnDataRequiredPlayerRange(mobSpawnerData);
	}
	
	public NBTTagCompound getTag() {
		// Builds a tag compound from the whole tile entity, not only from the spawner data object.
		return TileEntityMethods.populateTagCompound(self);
	}
	
	public void setTag(NBTTagCompound tag) {
		TileEntityMethods.setTileEntityMobSpawnerWithTag(self, tag);
	}
	
	/**
	 * Wraps one spawn entry handle, such as the one returned by getSpawnData; every accessor acts
	 * on that wrapped handle.
	 */
	public static class SpawnData implements NMSClass {
		
		private Object self;
		
		public SpawnData(Object self) {
			this.self = self;
		}
		
		public void setProperties(NBTTagCompound properties) {
			TileEntityMethods.setSpawnDataProperties(self, properties);
		}
		
		public NBTTagCompound getProperties() {
			return TileEntityMethods.getSpawnDataProperties(self);
		}
		
		public void setWeight(int weight) {
			// Negative weights are dropped without any error and leave the current weight
			// unchanged; zero is accepted.
			if(weight < 0) {
				return;
			}
			// The weight is written through NMSMethods, while getWeight reads it through
			// TileEntityMethods.
			NMSMethods.setWeightRandomValue(self, weight);
		}
		
		public int getWeight() {
			return TileEntityMethods.extractSpawnDataWeight(self);
		}
		
		public void setType(String type) {
			TileEntityMethods.setSpawnDataType(self, type);
		}
		
		public String getType() {
			return TileEntityMethods.extractSpawnDataType(self);
		}
		
		@Override
		public Object getSelf() {
			// Returns the wrapped handle unchanged, as NMSClass requires.
			return self;
		}
	}
}
