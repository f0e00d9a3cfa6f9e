/*
 * Wraps a server block position and reads its coordinates through reflective calls in NMSMethods.
 * Each getter returns 0 when the reflective call fails.
 */
package dorrenix.plugin.nbt.nmsclass;

public class NMSBlockPosition implements NMSClass {

	private Object self;
	
	public NMSBlockPosition(Object self) {
		this.self = self;
	}
	
	public int getX() {
		return NMSMethods.extractXFromBlockPos(self);
	}
	
	public int getY() {
		return NMSMethods.extractYFromBlockPos(self);
	}
	
	public int getZ() {
		return NMSMethods.extractZFromBlockPos(self);
	}
	
	@Override
	public Object getSelf() {
		return self;
	}
	
}
