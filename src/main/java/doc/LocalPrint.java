package doc;

public class LocalPrint {

	/**
	 * The default font family of data-entry fields: a logical family that every JVM has.
	 */
	public final static String getDefaultInputFontName() {
		return "Monospaced";
	}

	/**
	 * Starts the command line as a process of its own and returns without waiting for it.
	 */
	public final static void startWindowsDocument(String commandLine) {
		try {
			if (Globals.isWindowsOS()) {
				// The empty "" is the window title for start, so a quoted first word of the
				// command is taken as the program.
				Runtime.getRuntime().exec("cmd /c start \"\" " + commandLine);
			} else {
				// Elsewhere the shell runs the whole line, writing to this process's output and
				// error streams.
				new ProcessBuilder("sh", "-c", commandLine)
					.redirectOutput(ProcessBuilder.Redirect.INHERIT)
					.redirectError(ProcessBuilder.Redirect.INHERIT)
					.start();
			}
		} catch (Exception e) {
			System.err.println("LocalPrint.startWindowsDocument() failed.  Exception="+e);
		}
	}

}
