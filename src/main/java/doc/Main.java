package doc;

import java.io.File;

import view.CharView;

/**
 * Starts the program: loads the profile that -profileName names, else the default one, applies
 * the arguments, shows the main view and opens the preferences editor.
 */
public class Main {

	public static void main(String[] args) {
		Globals.setArgs(args);
		// Quoted to the end, so that newInstance() uses it as it is
		Globals.setLaunchName("\"" + System.getProperty("java.home") + File.separator + "bin" + File.separator + "java\""
							+ " -cp \"" + System.getProperty("java.class.path") + "\""
							+ " \"" + Main.class.getName() + "\"");
		// The profile is needed before the file loads; the last -profileName wins.
		String profileName = null;
		for (String arg : args) {
			if (arg.startsWith("-profileName=")) {
				profileName = arg.substring("-profileName=".length());
			}
		}
		Globals.setIniFile(null,profileName);
		// Applied after the file is loaded, so arguments override its values.
		for (String arg : args) {
			setArg(arg);
		}
		// After the arguments, since logBits options may come from them.
		Globals.updateDebugMask();
		Globals.loadEncodings();
		new CharView().setVisible(true);
		Globals.launchEditor();
	}

	/**
	 * Applies "-tag=value", or an option's old flag: "-flag=value", or a bare "-flag".
	 */
	private static void setArg(String arg) {
		String pair = arg.startsWith("-") ? arg.substring(1) : arg;
		int delim = pair.indexOf('=');
		String name = (delim > 0) ? pair.substring(0,delim) : pair;
		String tag = null;
		// An exact tag match stops the search and goes to setProp, so a bare "-tag" is an error.
		// An old-flag match, like "-datescan", sets that option.
		for (int i = 0; i < Globals.getCompleteOptionCount(); i++) {
			if (name.equals(Globals.getOptionTag(i))) {
				tag = null;
				break;
			}
			if (name.equals(Globals.getOptionOldTag(i))) {
				tag = Globals.getOptionTag(i);
			}
		}
		if (tag != null) {
			Globals.setOptionOldValue(tag,(delim > 0) ? pair.substring(delim+1) : null);
		} else if (delim > 0) {
			// Unknown names end here too; setProp reports them.
			Globals.setProp(pair);
		} else {
			System.err.println("Main.setArg() failed.  Unknown argument or no value="+arg);
		}
	}

}
