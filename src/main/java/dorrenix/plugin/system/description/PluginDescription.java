/*
 * Serializable holder of a plugin's title, Version, UUID and description lines, filled through
 * setters with no checks; every field is null until set.
 */
package dorrenix.plugin.system.description;

import java.io.Serializable;
import java.util.UUID;

/**
 * What a plugin says of itself, kept in its PluginDescription.dat.
 */
public class PluginDescription implements Serializable {

	/**
	 * Kept fixed so stored descriptions stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	private String title;
	private Version version;
	private UUID pluginID;
	private String[] description;
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public Version getVersion() {
		return version;
	}
	
	public void setVersion(Version version) {
		this.version = version;
	}
	
	public UUID getPluginID() {
		return pluginID;
	}
	
	public void setPluginID(UUID pluginID) {
		this.pluginID = pluginID;
	}
	
	/**
	 * Returns the stored array itself, so changing its elements changes this description.
	 */
	public String[] getDescription() {
		return description;
	}
	
	public void setDescription(String[] description) {
		this.description = description;
	}
}
