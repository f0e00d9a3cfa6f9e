// Stand-in for the anti-cheat plug-in's exemptions, written for this project's tests; not the real plug-in.
package fr.neatmonster.nocheatplus.hooks;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

import fr.neatmonster.nocheatplus.checks.CheckType;

/** Keeps which player is exempted from which check. */
public class NCPExemptionManager {

	private static final Map<UUID, Set<CheckType>> exempted = new HashMap<>();

	public static void exemptPermanently(Player player, CheckType type) {
		exempted.computeIfAbsent(player.getUniqueId(), k -> EnumSet.noneOf(CheckType.class)).add(type);
	}

	public static void unexempt(Player player) {
		exempted.remove(player.getUniqueId());
	}

	public static boolean isExempted(Player player, CheckType type) {
		Set<CheckType> types = exempted.get(player.getUniqueId());
		return types != null && types.contains(type);
	}
}
