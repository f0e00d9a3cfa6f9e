// Stand-in for the server's internals of the 1.8 era, written for this project's tests and example; not the real server.
package net.minecraft.server.v1_8_R3;

import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public interface IChatBaseComponent {

	/** The component's text with its extra parts, without styles. */
	String getText();

	class ChatSerializer {

		/** Reads chat JSON: a string, an object with "text" and "extra", or a non-empty array of parts. */
		public static IChatBaseComponent a(String json) {
			return component(JSONValue.parse(json));
		}

		private static IChatBaseComponent component(Object json) {
			if (json instanceof String)
				return new ChatComponentText((String) json);
			if (json instanceof JSONArray) {
				JSONArray parts = (JSONArray) json;
				if (parts.isEmpty())
					throw new IllegalArgumentException("Unexpected empty array of components");
				ChatComponentText first = (ChatComponentText) component(parts.get(0));
				for (int i = 1; i < parts.size(); i++)
					first.addSibling(component(parts.get(i)));
				return first;
			}
			if (json instanceof JSONObject) {
				JSONObject object = (JSONObject) json;
				// Styles and other keys are ignored, unlike the server's serializer.
				ChatComponentText text = new ChatComponentText(String.valueOf(object.get("text")));
				if (object.get("extra") instanceof JSONArray)
					for (Object extra : (JSONArray) object.get("extra"))
						text.addSibling(component(extra));
				return text;
			}
			throw new IllegalArgumentException("Not chat JSON: " + json);
		}
	}
}
