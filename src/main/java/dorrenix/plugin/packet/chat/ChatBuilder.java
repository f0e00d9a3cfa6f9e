package dorrenix.plugin.packet.chat;

import java.util.LinkedList;
import java.util.List;

import dorrenix.plugin.util.tuple.Triplet;

import org.json.simple.JSONArray;

/**
 * Collects chat components and turns them into one JSON array. A component enters the result only
 * when nextMessage is called.
 */
public class ChatBuilder {
	
	/**
	* the final product, obviously
	*/
	private final JSONArray prod = new JSONArray();
	
	/**
	* the different objects being added into result
	*/
	private final List<ChatJSON> obs = new LinkedList();
	
	/**
	* current chatJSON object
	*/
	private ChatJSON current = new ChatJSON();
	
	/**
	* go to the next chatJSON object, adding the last one.
	*/
	public ChatBuilder nextMessage() {
		// This is the only place a component is committed. Text or formatting added after the last
		// nextMessage is left out of create.
		obs.add(current);
		current = new ChatJSON();
		return this;
	}
	
	/**
	* add text to the message
	* @param msg the text
	*/
	public ChatBuilder addMessage(String msg) {
		current.addText(msg);
		return this;
	}
	
	/**
	* set the message current object with a new color
	* @param color the color
	*/
	public ChatBuilder withColor(final Color color) {
		if(!color.isColor()) {
			throw new IllegalArgumentException("argument has to be a color!");
		}
		current.addColor(color);
		return this;
	}
	
	/**
	* set the message current object with a new style
	* @param style the style
	*/
	public ChatBuilder withStyle(final Color style) {
		if(!style.isStyle()) {
			throw new IllegalArgumentException("argument has to be a style!");
		}
		current.addStyle(style);
		return this;
	}
	
	/**
	* get the current chatJSON object
	* @return the current ChatJSON object
	*/
	public ChatJSON get() {
		return current;
	}
	
	/**
	* check if the current ChatJSON isn't null
	* @return if current ChatJSON object has been initiated or not
	*/
	public boolean has() {
		if(get() != null) {
			return true;
		}
		return false;
	}
	
	/**
	* create the json message
	* @return the json message
	*/
	public String create() {
		// The array is a field and the list is never cleared. Each call to create appends every
		// collected component again, so a second call repeats them.
		for(ChatJSON ob : obs) {
			prod.add(ob.toJSON());
		}
		System.out.println(prod.toJSONString());
		return prod.toJSONString();
	}
	
	/**
	* parse a string to a chatBuilder object
	*/
	public static ChatBuilder parseToCB(char seperator, String message) {
		ChatBuilder cb = new ChatBuilder();
		// Each triplet becomes one component: the text comes from C, the color from A and the
		// style from B. A null color or style is simply not set.
		for(Triplet<Color, Color, String> t : Color.breakString(seperator, message)) {
			cb.addMessage(t.getC());
			if(t.getA() != null)
				cb.withColor(t.getA());
			if(t.getB() != null)
				cb.withStyle(t.getB());
			// Committing after every triplet means each one is already in the list when create
			// runs.
			cb.nextMessage();
		}
		return cb;
	}
	
	/**
	* parse a string into json format
	*/
	public static String parse(char seperator, String message) {
		return parseToCB(seperator, message).create();
	}
	
	
}
