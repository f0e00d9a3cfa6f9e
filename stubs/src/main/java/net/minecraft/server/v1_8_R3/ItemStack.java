// Stand-in for the server's item stack (net.minecraft.server, not Bukkit's), not the real server.
package net.minecraft.server.v1_8_R3;

public class ItemStack {

	private final int id;
	public int count;
	private final int data;
	private NBTTagCompound tag;

	public ItemStack(int id, int count, int data) {
		this.id = id;
		this.count = count;
		this.data = data;
	}

	public int getId() {
		return id;
	}

	public int getData() {
		return data;
	}

	public boolean hasTag() {
		return tag != null;
	}

	/** null when the stack has no tag. */
	public NBTTagCompound getTag() {
		return tag;
	}

	public void setTag(NBTTagCompound tag) {
		this.tag = tag;
	}
}
