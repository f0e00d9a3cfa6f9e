/*
 * Sends title or subtitle text to players. send resolves the title action from its name, turns the
 * text into a chat component after ChatBuilder parses '&' codes, builds a title packet carrying
 * the fade-in, stay and fade-out values, and sends it. Title and subtitle are separate packets, so
 * showing both takes two calls.
 */
package dorrenix.plugin.packet;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import dorrenix.plugin.packet.chat.ChatBuilder;
import dorrenix.plugin.util.PacketUtil;
import dorrenix.plugin.util.ReflectionUtil;
import dorrenix.plugin.util.ReflectionUtil.PackageType;

import org.bukkit.entity.Player;

public class TitleMethods
{
	/**
	 * Cached on first use by getEnumTitleAction.
	 */
	private static Method m_PacketPlayOutTitle_getEnumTitleAction;
	
	public static void sendTitle(String title, int fadeIn, int stay, int fadeOut, Player... players)
	{
		send("TITLE", title, fadeIn, stay, fadeOut, players);
	}
	
	public static void sendSubTitle(String subTitle, int fadeIn, int stay, int fadeOut, Player... players)
	{
		send("SUBTITLE", subTitle, fadeIn, stay, fadeOut, players);
	}
	
	/**
	 * type must be a name the static lookup accepts, such as "TITLE" or "SUBTITLE". The three
	 * timing values go into the packet unchanged.
	 */
	public static void send(String type, String arg, int fadeIn, int stay, int fadeOut, Player... players)
	{
		Object action = TitleMethods.getEnumTitleAction(type);
		Object chat = PacketUtil.extractComponent(ChatBuilder.parse('&', arg));
		Object packet = PacketUtil.instantiateTitlePacket(action, chat, fadeIn, stay, fadeOut);
		PacketUtil.sendPacket(packet, players);
	}
	
	/**
	 * Invokes the static method a(String) on the nested EnumTitleAction class, so the receiver is
	 * null. Returns null if the call throws.
	 */
	public static Object getEnumTitleAction(String arg)
	{
		if(m_PacketPlayOutTitle_getEnumTitleAction == null)
		{
			try {
				m_PacketPlayOutTitle_getEnumTitleAction = ReflectionUtil.getMethod("PacketPlayOutTitle$EnumTitleAction", PackageType.MINECRAFT_SERVER, "a", String.class);
			} catch (NoSuchMethodException | ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Object result = null;
		
		try {
			result = m_PacketPlayOutTitle_getEnumTitleAction.invoke(null, arg);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
