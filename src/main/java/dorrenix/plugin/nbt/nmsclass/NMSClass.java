/*
 * Common view of wrappers that expose their underlying server object through getSelf.
 */
package dorrenix.plugin.nbt.nmsclass;

public interface NMSClass {
	
	public Object getSelf();
	
}
