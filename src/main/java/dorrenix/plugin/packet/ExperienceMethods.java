/*
 * Builds an experience packet from bar progress, level and total experience and sends it to the
 * given players.
 */
package dorrenix.plugin.packet;

import dorrenix.plugin.util.PacketUtil;

import org.bukkit.entity.Player;

public final class ExperienceMethods 
{
	public static void sendExperience(float experience, int level, int totalExp, Player... players)
	{
		Object packet = PacketUtil.instantiateExperiencePacket(experience, level, totalExp);
		PacketUtil.sendPacket(packet, players);
	}
}
