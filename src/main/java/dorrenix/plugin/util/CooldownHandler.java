/*
 * Tracks per-key cooldowns as absolute expiry times in milliseconds and announces each change
 * through the injected dispatcher as a CooldownChangeEvent. cooldown starts an entry, and timeLeft
 * and isOnCooldown query it. onUpdate is the only place entries are removed, and Bukkit calls it
 * only once this handler is registered as a listener.
 */
package dorrenix.plugin.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import dorrenix.plugin.event.CooldownChangeEvent;
import dorrenix.plugin.event.EventDispatcher;
import dorrenix.plugin.event.update.UpdateEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class CooldownHandler<T> implements Listener {

    private EventDispatcher eventDispatcher;
    /**
     * Maps each key to the System.currentTimeMillis value at which its cooldown ends.
     */
    private Map<T, Long> elements = new HashMap<T, Long>();
    
    public CooldownHandler(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
    
    public boolean cooldown(T element, long duration) {
        // An existing entry is never extended or replaced; the call returns false and fires
        // nothing.
        if(isOnCooldown(element)) return false;
    
        // With a duration of 5000 at time 1000, the stored expiry is 6000.
        elements.put(element, System.currentTimeMillis() + duration);
        
        fireEvent();
        
        return true;
    }
    
    public boolean isOnCooldown(T element) {
        // Checks presence only, so a key stays on cooldown past its expiry until the next onUpdate
        // removes it, while timeLeft already reports 0 in that gap.
        return elements.containsKey(element);
    }
    
    public long timeLeft(T element) {
        if(!elements.containsKey(element)) return 0;
        
        long result = elements.get(element) - System.currentTimeMillis();
        
        // Clamps to zero: at time 7000, an entry expiring at 6000 gives -1000 but returns 0.
        if(result < 0) return 0;
        
        return result;
    }
    
    public Map<T, Long> getElements() {
        // A read-only view of the live map, so it reflects later additions and removals.
        return Collections.unmodifiableMap(elements);
    }

    
    private void fireEvent() {
        CooldownChangeEvent<T> event = new CooldownChangeEvent<T>(this);
        
        eventDispatcher.callEvent(event);
    }
    
    @EventHandler(priority = EventPriority.NORMAL)
    public void onUpdate(UpdateEvent e)
    {
        Iterator<T> elementsIt = elements.keySet().iterator();
        
        while(elementsIt.hasNext()) {
            T key = elementsIt.next();
            
            // Strictly greater, so an entry is removed only on an update after its expiry
            // millisecond.
            if(System.currentTimeMillis() > elements.get(key)) {
                // The event fires before the removal, so listeners reading getElements still see
                // the expiring key; one event is fired per expired key.
                fireEvent();
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the key set.
                elementsIt.remove();
            }
            
        }
    }
}
