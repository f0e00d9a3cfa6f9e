// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.event;

/** The server here finds listeners by their annotated methods, so a list keeps nothing. */
public class HandlerList {
}
