package dorrenix.plugin.util;

import org.bukkit.ChatColor;

/**
 * An element that can be coloured using chat colours
 */
public abstract class ColourableString {
	
	private String self;

	public ColourableString(String self) {
		this.self = self;
	}

	@Override
	public String toString() {
		return self;
	}

	public abstract String applyColour(ChatColor... colours);
}
