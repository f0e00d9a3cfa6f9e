/*
 * When a player places a mob-spawner item whose NBT tag holds a mobSpawnerData compound, that
 * compound is written onto the placed block's spawner tile entity. Items without a tag or without
 * that key leave the block unchanged.
 */
package dorrenix.plugin.tileentity;

import dorrenix.plugin.nbt.NBTTagCompound;
import dorrenix.plugin.nbt.nmsclass.NMSItemStack;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class MobSpawnerListener implements Listener {
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlace(BlockPlaceEvent e) {
		Block b = e.getBlock();
		BlockState bs = b.getState();
		ItemStack it = e.getItemInHand();
		// Both checks are needed: the item type picks spawner items, and the instanceof test
		// guards the cast to CreatureSpawner below.
		if (it.getType() == Material.MOB_SPAWNER && bs instanceof CreatureSpawner) {
			CreatureSpawner cs = (CreatureSpawner) bs;
			NMSItemStack nmsIt = new NMSItemStack(it);
			if (nmsIt.hasTag()) {
				NBTTagCompound tag = nmsIt.getTag();
				if (tag.hasKey("mobSpawnerData")) {
					NBTTagCompound mobSpawnerData = tag.getCompound("mobSpawnerData");
					TileEntityMobSpawner tems = new TileEntityMobSpawner(cs);
					tems.setTag(mobSpawnerData);
					b.getState().update();
				}
			}
		}
	}

}
