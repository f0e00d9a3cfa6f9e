/*
 * Holds three version numbers set once by the constructor; being Serializable lets it be stored
 * inside a PluginDescription.
 */
package dorrenix.plugin.system.description;

import java.io.Serializable;

/**
 * A plugin version in major.minor.revision form.
 */
public class Version implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int major;
	private int minor;
	private int revision;
	
	public Version(int major, int minor, int revision) {
		this.major = major;
		this.minor = minor;
		this.revision = revision;
	}
}
