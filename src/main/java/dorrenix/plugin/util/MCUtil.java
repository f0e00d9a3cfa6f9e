/*
 * Gathers static helpers for Bukkit worlds, entities and inventories. They pick a random nearby
 * location, collect and filter entities around a point, damage or ignite entities, partly clear an
 * inventory slot, test block solidity against a fixed id list and drop items. The lists built by
 * getEntities and getLivingEntitiesFromEntities can feed damageEntities and setFire. Only
 * damageEntities touches the NoCheatPlus plugin, and only when that plugin is enabled.
 */
package dorrenix.plugin.util;

import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPExemptionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MCUtil {

    // block type ids that are not treated as solid
    public static Integer[] nonOpaque = { 0, 6, 8, 9, 10, 11, 27, 28, 30, 31, 32, 37, 38, 39, 40, 50, 51, 55, 59, 66,
            68, 69, 70, 72, 75, 76, 77, 78, 83, 90, 93, 94, 104, 105, 106, 111, 115, 119, 127, 131, 132, 175 };
    
    public static Location getOffsetLocation(Location loc, float offsetX, float offsetY, float offsetZ) {
        // (offsetX / 2) - -(offsetX / 2) equals offsetX, so the offset lies in [0, offsetX) on the
        // positive side only; with offsetX 4 it falls between 0 and just under 4.
        double ofsX = Math.random() * ((offsetX / 2) - -(offsetX /2));
        double ofsY = Math.random() * ((offsetY / 2) - -(offsetY /2));
        double ofsZ = Math.random() * ((offsetZ / 2) - -(offsetZ /2));
        
        // Clones first so the caller's Location is not shifted.
        return loc.clone().add(ofsX, ofsY, ofsZ);
    }
    
    public static List<Entity> getEntities(Location loc, double range, Entity... exempt) {
        List<Entity> result = new ArrayList<>();
        List<Entity> exemptList = Arrays.asList(exempt);
        
        for(Entity e : loc.getWorld().getEntities()) {
            // Strict less-than, so an entity exactly range blocks away is left out; exempt
            // entities are matched with equals.
            if(loc.distance(e.getLocation()) < range && !exemptList.contains(e)) {
                result.add(e);
            }
        }
        
        return result;
    }
    
    public static void damageEntities(double damage, Entity cause, LivingEntity... entities) {
        for(int i = 0; i < entities.length; i++) {
            
            LivingEntity le = entities[i];
            
            // Entities sharing the cause's UUID are skipped, so a cause listed among the targets
            // does not damage itself.
            if(!le.getUniqueId().equals(cause.getUniqueId())) {
                Player player = null;
                
                if(cause instanceof Player) {
                    player = (Player) cause;
                }
                
                // The reach exemption is granted before the hit and withdrawn right after it, and
                // only when the cause is a player and NoCheatPlus is enabled.
                if(Bukkit.getPluginManager().isPluginEnabled("NoCheatPlus") && player != null) {
                    NCPExemptionManager.exemptPermanently(player, CheckType.FIGHT_REACH);
                }

                le.damage(damage, cause);
                
                // Set after damage, so the recorded last cause is this CUSTOM event with the given
                // attacker and amount, overwriting any earlier value.
                le.setLastDamageCause(new EntityDamageByEntityEvent(cause, le, EntityDamageEvent.DamageCause.CUSTOM, damage));
                
                if(Bukkit.getPluginManager().isPluginEnabled("NoCheatPlus")) {
                    if(player != null) { // only a player cause was exempted
                        NCPExemptionManager.unexempt(player);
                    }
                }
            }
        }
    }
    
    
    public static void setFire(int ticks, LivingEntity... entities) {
        for(int i = 0; i < entities.length; i++) {
            LivingEntity le = entities[i];
            
            le.setFireTicks(ticks);
        }
    }
    
    /**
     * Keeps only LivingEntity instances, in the input order.
     */
    public static List<LivingEntity> getLivingEntitiesFromEntities(List<Entity> entities) {
        List<LivingEntity> result = new ArrayList<>();
        
        for(Entity e : entities) {
            if(e instanceof LivingEntity) {
                result.add((LivingEntity) e);
            }
        }
        
        return result;
    }
    
    public static void playSound(Location loc, Sound sound, float volume, float pitch) {
        loc.getWorld().playSound(loc, sound, volume, pitch);
    }
    
    public static void clear(Inventory inv, int i, int amount) {
        // Rejects amounts above the inventory's max stack size before touching the slot.
        if(amount > inv.getMaxStackSize()) {
            throw new IllegalArgumentException("This amount exceeds the max stack size!");
        }
        
        ItemStack it = inv.getItem(i);
        
        // An empty slot needs no change.
        if(it == null) {
            return;
        }
        
        if(it.getAmount() > 1) {
            int amountToSet = it.getAmount() - amount;
            // Never removes the last item from a larger stack: removing 3 from 5 leaves 2, but
            // removing 10 from 5 leaves 1.
            if(amountToSet < 1) {
                amountToSet = 1;
            }
            
            it.setAmount(amountToSet);
            inv.setItem(i, it);
        } else {
            // A single-item stack is cleared whatever the requested amount.
            inv.clear(i);
        }
    }
    
    public static boolean isSolid(Block b) {
        // A block counts as solid unless its type id appears in nonOpaque; the id is boxed to
        // Integer, so contains compares by value.
        return !Arrays.asList(nonOpaque).contains(b.getTypeId());
    }

    public static void dropItems(Location loc, ItemStack... drop) {
        for (int i = 0; i < drop.length; i++) {
            // Every stack is dropped at the same location.
            loc.getWorld().dropItem(loc, drop[i]);
        }
    }
}
