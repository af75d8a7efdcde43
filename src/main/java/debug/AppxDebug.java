package debug;

/**
 * Debug state shared by the whole program; both fields are static.
 */
public class AppxDebug {

	/**
	 * Trace bits, one for each LogOptions option that is on; Globals.updateDebugMask() sets them.
	 */
	public static int debugMask = 0;

	/**
	 * Names of the debug severity levels, least severe first. The debugNotifyLevel and
	 * debugLogLevel options hold an index into this list.
	 */
	public static String[] severityText = {"Trace", "Debug", "Info", "Notice", "Warning", "Error", "Fatal"};

}
