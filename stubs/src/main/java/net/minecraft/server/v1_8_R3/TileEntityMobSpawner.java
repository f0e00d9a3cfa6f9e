// Stand-in for the server's mob spawner tile entity (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class TileEntityMobSpawner extends TileEntity {

	private final MobSpawnerAbstract a = new MobSpawnerAbstract();

	public TileEntityMobSpawner() {
		super("MobSpawner");
	}

	@Override
	public void b(NBTTagCompound tag) {
		super.b(tag);
		a.b(tag);
	}

	@Override
	public void a(NBTTagCompound tag) {
		super.a(tag);
		a.a(tag);
	}
}
