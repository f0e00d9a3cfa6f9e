package dorrenix.plugin.event.personal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.bukkit.event.Event;

/**
 * A handler run for the events it is registered for. It is serializable so that it can travel in
 * an item's NBT tag.
 */
public interface EventHandler extends Serializable {
	
	public void handle(Event event);
	
	public static class EventHandlerStatics {
		
		/**
		 * Returns null when writing fails, since the IOException is only printed.
		 */
		public static byte[] serialize(EventHandler handler) {
			byte[] result = null;
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ObjectOutputStream output = new ObjectOutputStream(bytes);
				// Every field of the handler must itself be serializable, or
				// NotSerializableException, an IOException, lands in the catch.
				output.writeObject(handler);
				// Closing flushes the stream's buffered bytes, so toByteArray must come after it.
				output.close();
				result = bytes.toByteArray();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}
		
		/**
		 * Returns null when reading fails, since the exception is only printed.
		 */
		public static EventHandler deserialize(byte[] bytes) {
			EventHandler result = null;
			try {
				ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(bytes));
				// A stream holding some other type throws ClassCastException here, which is not
				// caught.
				result = (EventHandler) input.readObject();
				input.close();
			} catch (IOException | ClassNotFoundException e) {
				e.printStackTrace();
			}
			return result;
		}
	}
}
