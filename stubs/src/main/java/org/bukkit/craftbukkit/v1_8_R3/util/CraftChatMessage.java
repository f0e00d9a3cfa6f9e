// Stand-in for the server of the 1.8 era (CraftBukkit side), written for this project's tests and example; not the real server.
package org.bukkit.craftbukkit.v1_8_R3.util;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;

public final class CraftChatMessage {

	/** The text as one component; colour codes stay in the text. */
	public static IChatBaseComponent[] fromString(String message) {
		// CraftBukkit instead parses colour codes into component styles.
		return new IChatBaseComponent[] { new ChatComponentText(message) };
	}
}
