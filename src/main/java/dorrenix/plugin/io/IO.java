/*
 * Contract for objects that persist their state through paired load and save calls.
 */
package dorrenix.plugin.io;

public interface IO {
	public void load();
	public void save();
}
