// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES, CLEAR, RESET;

		/** The action of that name, or null. */
		public static EnumTitleAction a(String name) {
			for (EnumTitleAction action : values())
				if (action.name().equalsIgnoreCase(name))
					return action;
			return null;
		}
	}

	public final EnumTitleAction action;
	public final IChatBaseComponent text;
	public final int fadeIn, stay, fadeOut;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		this.action = action;
		this.text = text;
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}
}
