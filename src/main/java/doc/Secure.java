package doc;

import java.io.File;

public class Secure {

	/**
	 * Returns the system property, or null where reading it is refused.
	 */
	public final static String getSystemProperty(String key) {
		try {
			return System.getProperty(key);
		} catch (SecurityException e) {
			System.err.println("Secure.getSystemProperty() failed.  Exception="+e);
			return null;
		}
	}

	/**
	 * Creates the folder and its parents.
	 */
	public final static void createDirs(String path) {
		try {
			// Any exception is reported, not thrown.
			new File(path).mkdirs();
		} catch (Exception e) {
			System.err.println("Secure.createDirs() failed.  Exception="+e);
		}
	}

}
