// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {

	String getName();

	Server getServer();

	File getDataFolder();

	PluginDescriptionFile getDescription();

	boolean isEnabled();
}
