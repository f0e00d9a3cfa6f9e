/*
 * Plugin entry point: enabling builds a TrailGUIPlugin whose getSelf returns this Main and then
 * enables it, and disabling forwards to it after the superclass.
 */
package dorrenix.trailgui;

import dorrenix.plugin.system.AdvancedJavaPlugin;

public class Main extends AdvancedJavaPlugin {

	private TrailGUIPlugin tgp;
	
	@Override
	public void onEnable() {
		super.onEnable();
		initialize();
		tgp.enable();
	}
	
	@Override
	public void onDisable() {
		super.onDisable();
		tgp.disable();
	}
	
	private void initialize() {
		tgp = new TrailGUIPlugin() {
			@Override
			public AdvancedJavaPlugin getSelf() {
				return Main.this;
			}	
		};
	}
	
	public TrailGUIPlugin getTrailGUIPlugin() {
		return tgp;
	}
}
