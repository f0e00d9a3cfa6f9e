/*
 * Opens Java object-serialization streams on a file, with a buffer between the file stream and the
 * object stream. Failures while opening are printed and returned as null, so callers must check
 * for null and close the returned stream themselves.
 */
package dorrenix.plugin.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class FileEssentials {

	public static ObjectOutput saveObject(File pFile) {
		ObjectOutput result = null;
		try {
			OutputStream file = new FileOutputStream(pFile);
			OutputStream buffer = new BufferedOutputStream(file);
			// The ObjectOutputStream constructor writes its stream header into the buffer, and the
			// FileOutputStream has already created or truncated the file before any object is
			// written.
			result = new ObjectOutputStream(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static ObjectInput readObject(File pFile) {
		ObjectInput result = null;
		InputStream file = null;
		try {
			file = new FileInputStream(pFile);
			InputStream buffer = new BufferedInputStream(file);
			result = new ObjectInputStream(buffer);
		} catch (IOException e) {
			e.printStackTrace();
			// The ObjectInputStream constructor reads the header and can fail after the file is
			// open. Only the raw file stream is closed here because the wrapping streams may not
			// exist yet.
			try {
				if (file != null)
					file.close();
			} catch (IOException ignored) {
			}
		}
		return result;
	}

}
