/*
 * Turns '&'-coded text into a chat component packet and sends it to the given players; the
 * action-bar form only fixes the packet type.
 */
package dorrenix.plugin.packet.chat;

import dorrenix.plugin.util.PacketUtil;

import org.bukkit.entity.Player;

public final class ChatHandler {

	private ChatHandler() {
		
	}
	
	public static void send(String arg, byte type, Player... players) {
		// Every '&' becomes the section sign before the text reaches the JSON builder and the
		// packet helpers.
		arg = parse('&', arg);
		Object component = PacketUtil.extractComponent(ChatBuilder.parse('&', arg));
		Object packet = PacketUtil.instantiateChatPacket(component, type);
		PacketUtil.sendPacket(packet, players);
	}
	
	public static void sendActionBar(String arg, Player... players) {
		send(arg, (byte)2, players);
	}
	
	public static String parse(char character, String arg) {
		return arg.replace(character, '§');
	}
	
}
