package a.a.a.d;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for an outside charset detector known only by this obfuscated name (StringCoder.getFileCode).
 * It hands on to juniversalchardet.
 */
public class a_2 {

	/**
	 * The charset name of the file's text, or null when it can't be told or read.
	 */
	public String a(File file) {
		try {
			return UniversalDetector.detectCharset(file);
		} catch (IOException e) {
			return null;
		}
	}
}
