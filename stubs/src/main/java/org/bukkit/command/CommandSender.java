// Stand-in for the Bukkit API of the 1.8 era, written for this project's tests and example; not the real Bukkit.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();
}
