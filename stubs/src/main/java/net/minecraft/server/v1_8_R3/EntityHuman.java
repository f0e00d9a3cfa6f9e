// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

import com.mojang.authlib.GameProfile;

public class EntityHuman extends Entity {

	public PlayerInventory inventory;
	public Container activeContainer;
	public Container defaultContainer;
	private final GameProfile bH;
	private final Player bukkitEntity;

	public EntityHuman(World world, GameProfile profile, Player bukkitEntity) {
		super(world);
		this.bH = profile;
		this.bukkitEntity = bukkitEntity;
		this.inventory = new PlayerInventory(this);
	}

	public GameProfile getProfile() {
		return bH;
	}

	public Player getBukkitEntity() {
		return bukkitEntity;
	}
}
