// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentText implements IChatBaseComponent {

	private final String text;
	private final List<IChatBaseComponent> siblings = new ArrayList<>();

	public ChatComponentText(String text) {
		this.text = text;
	}

	public void addSibling(IChatBaseComponent sibling) {
		siblings.add(sibling);
	}

	@Override
	public String getText() {
		StringBuilder sb = new StringBuilder(text);
		for (IChatBaseComponent s : siblings)
			sb.append(s.getText());
		return sb.toString();
	}
}
