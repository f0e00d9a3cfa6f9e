// Stand-in for the server's tile entity (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class TileEntity {

	// The id written as "id" by b, e.g. "MobSpawner".
	private final String id;
	protected World world;
	protected BlockPosition position;
	protected int h = -1;

	protected TileEntity(String id) {
		this.id = id;
	}

	/** Stand-in helper: the world calls it when it sets the block that keeps this tile entity. */
	public void place(World world, BlockPosition position, int h) {
		this.world = world;
		this.position = position;
		this.h = h;
	}

	/** Saves into the tag. */
	public void b(NBTTagCompound tag) {
		tag.setString("id", id);
		// A missing position gives 0 here; the server throws.
		tag.setInt("x", position == null ? 0 : position.getX());
		tag.setInt("y", position == null ? 0 : position.getY());
		tag.setInt("z", position == null ? 0 : position.getZ());
	}

	/** Loads from the tag. */
	public void a(NBTTagCompound tag) {
		position = new BlockPosition(tag.getInt("x"), tag.getInt("y"), tag.getInt("z"));
	}
}
