/*
 * Wraps one JSONObject as a single chat component: "text" holds the words, "color" one color name,
 * and each style sits under its own name with a boolean value. Color and style arguments are
 * checked against the Color groups before use.
 */
package dorrenix.plugin.packet.chat;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

public class ChatJSON{
	
	private JSONObject self = new JSONObject();
	
	public void addText(String text){
		self.put("text", text);
	}
	
	@SuppressWarnings("unchecked")
	public void addColor(final Color color){
		if (!color.isColor()) {
			throw new IllegalArgumentException("Not a color!");
		}
		// Any earlier color is dropped first, so a component holds only the newest color.
		if (hasColor()) {
			removeColor(color);
		}
		self.put("color", color.toString());
	}
	
	public void removeColor(final Color color){
		if (!color.isColor()) {
			throw new IllegalArgumentException("Not a color!");
		}
		if (hasColor()) {
			self.remove("color");
		}
	}
	
	public void addStyle(final Color style) {
		if (!style.isStyle()) {
			throw new IllegalArgumentException("Not a style!");
		}
		// A style already present, true or false, is left alone, so adding it again does not turn
		// an explicit false back to true.
		if (hasStyle(style))
			return;
		self.put(style.toString(), true);
	}
	
	public void removeStyle(final Color style, boolean pre){
		if (!style.isStyle()) {
			throw new IllegalArgumentException("Not a color!");
		}
		if (!hasStyle(style)) {
			return;
		}
		// With pre set, the key stays with value false, so hasStyle still reports it; otherwise
		// the key is removed.
		if(pre)
			self.put(style.toString(), false);
		else
			self.remove(style.toString());
	}
	
	public boolean hasStyle(){
		for (Color c : Color.styles) {
			if (self.containsKey(c.toString())) {
				return true;
			}
		}
		return false;
	}
	
	public boolean hasStyle(Color style){
		if(!style.isStyle()){
			throw new IllegalArgumentException("Not a style!");
		}
		return self.containsKey(style.toString());
	}

	public List<Color> getStyles(){
		List<Color> result = new ArrayList<Color>();
		for(Object k : self.keySet()){
			if(!(k instanceof String)) {
				throw new RuntimeException("A ChatJSON key is not a string!");
			}
			String s = (String) k;
			// keys such as "text" and "color" are not styles
			Color c = Color.overrideValueOf(s);
			if(c != null && c.isStyle())
				result.add(c);
		}
		return result;
	}
	
	public boolean hasColor(){
		for (Color c : Color.colors) {
			// True only when the stored value is one of the sixteen color names; a missing key
			// never matches.
			if (c.toString().equals(self.get("color"))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * For each style set on the given component, writes false for that style here, but only where
	 * this component already has that key.
	 */
	public void removeStyle(ChatJSON json){
		if(!json.hasStyle())
			return;
		List<Color> styles = json.getStyles();
		for(Color st : styles){
			removeStyle(st, true);
		}
	}
	
	/**
	 * Returns the wrapped object itself, so later changes to this ChatJSON show in any array it
	 * was added to.
	 */
	public JSONObject toJSON(){
		return self;
	}
	
	@Override
	public String toString(){
		return self.toJSONString();
	}
}
