/*
 * Sets up the trail feature after the parent plugin enables: it creates the event dispatcher,
 * updater and move listener, registers the usetrail and trailgui commands, and then builds the
 * GUI. Subclasses supply getSelf, the plugin instance handed to the dispatcher and updater. If
 * super.enable or super.disable returns false, the remaining steps are skipped and false is
 * returned.
 */
package dorrenix.trailgui;

import java.util.logging.Logger;

import dorrenix.plugin.event.EventDispatcher;
import dorrenix.plugin.event.update.Updater;
import dorrenix.plugin.system.ParentPlugin;
import dorrenix.trailgui.command.TrailGUICommand;
import dorrenix.trailgui.command.UseTrailCommand;
import dorrenix.trailgui.gui.TrailGUI;

public abstract class TrailGUIPlugin extends ParentPlugin {

	private EventDispatcher ed;
	private Updater updater;
	private TrailGUIListener listener;
	private TrailGUI gui;
	
	@Override
	public boolean enable() {
		if(!super.enable())
			return false;
		initialize();
		registerCommands();
		// Must come after registerCommands, since TrailGUI's constructor looks up the usetrail
		// command and needs ed already set.
		gui = new TrailGUI(ed);
		joinPlayers();
		return true;
	}
	
	@Override
	public boolean disable() {
		if(!super.disable())
			return false;
		quitPlayers();
		return true;
	}
	
	private void initialize() {
		Logger log = getLogger();
		log.info("Initializing TrailGUI...");
		ed = new EventDispatcher(getSelf());
		updater = new Updater(ed, getSelf());
		listener = new TrailGUIListener();
		ed.registerListener(listener);
		log.info("Initialized TrailGUI!");
	}
	
	private void registerCommands() {
		Logger log = getLogger();
		log.info("Registering Commands...");
		registerCommand("usetrail", new UseTrailCommand());
		registerCommand("trailgui", new TrailGUICommand());
		log.info("Finished Registering Commands!");
	}
	
	public EventDispatcher getEventDispatcher() {
		return this.ed;
	}
	
	public TrailGUIListener getListener() {
		return listener;
	}
	
	public TrailGUI getGUI() {
		return gui;
	}
	
}
