// Stand-in for the anti-cheat plug-in's check types, written for this project's tests; not the real plug-in.
package fr.neatmonster.nocheatplus.checks;

public enum CheckType {
	FIGHT_REACH
}
