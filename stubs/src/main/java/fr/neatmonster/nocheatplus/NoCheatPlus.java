// Stand-in for the anti-cheat plug-in itself, written for this project's tests; not the real plug-in.
package fr.neatmonster.nocheatplus;

import org.bukkit.plugin.java.JavaPlugin;

public class NoCheatPlus extends JavaPlugin {
}
