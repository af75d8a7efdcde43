package doc;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.util.Hashtable;

import view.CharView;

public class Globals {
	private INIFile ini;
	private boolean iniFileLoaded = false;
	private Hashtable<String,String> serverConstants = null;
	private static GraphicsConfiguration currentGC = null;
	private static int currentDisplayNumber = 0;
	private static String[] encodings;
	private static String[] args = null;
	private static String launchName = null;
	private static GraphicsDevice[] gDevs = null;
	private static Object[][] options;

	private static Insets defaultEditInsets;

	public Hashtable<String,String> getServerConstants() {
		return serverConstants;
	}

	/**
	 * Reads every option from the profile's sections, using each option's current value as the
	 * fallback, so options missing from the file keep their value. A null profile name takes the
	 * profile named under "Default:", or "Default".
	 */
	private final void loadFromIniFile(String profileName) {
		ini = new INIFile();
		iniFileLoaded = ini.setIniFileName(Globals.getIniFile());
		if (profileName == null) {
			profileName = ini.getIniString("Default:","profileName","Default");
		}
		String profile = profileName + ":";
		int optionCount = options.length;
		for (int i = 0;i < optionCount; i++) {
			String section = profile + getOptionSection(i);
			String keyword = getOptionTag(i);
			String datavalue = ini.getIniString(section,keyword,getOptionValueString(keyword,false,false));
			setOptionValue(keyword,datavalue);
		}
	}

	/**
	 * Writes options back under the given profile, or "Default:" when null. Unless the ini file
	 * failed to load, only force-saved options are written.
	 */
	private final void saveToIniFile(String profileName,boolean forceUpdate) {
		String profile;
		if (profileName == null) {
			profile = "Default:";
		} else {
			profile = profileName + ":";
		}
		int optionCount = options.length;
		for (int i = 0; i < optionCount; i++) {
			if (getOptionForceSave(i) || (!iniFileLoaded)) {
				String section = profile + getOptionSection(i);
				String keyword = getOptionTag(i);
				// Tags starting with '[' and the lastPassword option are never written.
				if (keyword.charAt(0) != '[' && !keyword.equals("lastPassword")) {  // No passwords saved.
					String datavalue;
					if (getOptionForceSave(i)) {
						datavalue = getRawOptionValueString(keyword,false);
						// A value equal to its default, or empty, is written as null, so the file
						// keeps only values that differ from their defaults.
						if (datavalue != null && datavalue.equals(getOptionDefaultValueString(keyword))) {
							datavalue = null;
						}
						if (datavalue != null && datavalue.length() == 0) {
							datavalue = null;
						}
					} else {
						// Options that are not force-saved are written as null, which happens only
						// when the ini file did not load.
						datavalue = null;
					}
					ini.setIniString(section,keyword,datavalue);
				}
			}
		}
		ini.save();
	}

	/**
	 * Stores the server constants and applies any encodings they define.
	 * @param serverConstants The server constants, may be null.
	 */
	public void setServerConstants(Hashtable<String,String> serverConstants) {
		this.serverConstants = serverConstants;
		if (serverConstants == null) {
			return;
		}
		if (serverConstants.containsKey("ENCODING_RAW")) {
			setOptionValue("rawEncoding",serverConstants.get("ENCODING_RAW"));
		}
		if (serverConstants.containsKey("ENCODING_NATIONAL")) {
			setOptionValue("nationalEncoding",serverConstants.get("ENCODING_NATIONAL"));
		}
		if (serverConstants.containsKey("ENCODING_UCODE32")) {
			setOptionValue("ucode32Encoding",serverConstants.get("ENCODING_UCODE32"));
		}
		if (serverConstants.containsKey("ENCODING_NETWORK")) {
			setOptionValue("networkEncoding",serverConstants.get("ENCODING_NETWORK"));
		}
		loadEncodings();
	}

	/**
	 * Splits a string into whitespace-separated tokens, where whitespace inside quotes does not
	 * split. The string is scanned twice, once to size the array and once to fill it. Returns
	 * null, not an empty array, when there are no tokens.
	 */
	public final static String[] parseQuotedStrings(String sourceString) {
		int count = countQuotedStrings(sourceString);
		if (count == 0) {
			return null;
		}
		String workString = sourceString.trim();
		String[] result = new String[count]; 
		count = 0;
		while (true) {
			String workToken = parseFirstQuotedString(workString);
			if (workToken == null) {
				break;
			}
			result[count] = workToken;
			count++;
			// Each token is a prefix of the trimmed string, so cutting its length off and trimming
			// moves to the next token.
			workString = workString.substring(workToken.length()).trim();
		}
		return result;
	}

	public final static int countQuotedStrings(String sourceString) {
		if (sourceString == null) {
			return 0;
		}
		String workString = sourceString.trim();
		if (workString.length() < 1) {
			return 0;
		}
		int count = 0;
		while (true) {
			String workToken = parseFirstQuotedString(workString);
			if (workToken == null) {
				break;
			}
			count++;
			workString = workString.substring(workToken.length()).trim();
		}
		return count;
	}

	/**
	 * Returns the first token of the trimmed string, quotes kept. The token ends at whitespace
	 * outside quotes; a single or double quote opens a run that only the same quote character
	 * closes. For `'a b' c` the result is `'a b'`. An unclosed quote runs to the end of the
	 * string.
	 */
	public final static String parseFirstQuotedString(String sourceString) {
		if ((sourceString == null) || (sourceString.trim().length() < 1)) {
			return null;
		}
		String workString = sourceString.trim();
		int length = workString.length();
		char quote = 0;
		int idx = 0;
		while (idx < length) {
			if (Character.isWhitespace(workString.charAt(idx)) && (quote == 0)) {
				break;
			}
			char currChar = workString.charAt(idx);
			if ((currChar == '\'') || (currChar == '"')) {
				if (quote == 0) {
					quote = currChar;
				} else if (currChar == quote) {
					quote = 0;
				}
			}
			idx++;
		}
		return workString.substring(0,idx);
	}

	/**
	 * Removes one pair of matching outer quotes only. A lone quote character also matches both
	 * tests and becomes an empty string.
	 */
	public final static String stripQuotesFromString(String sourceString) {
		if (sourceString == null) {
			return null;
		}
		if ((sourceString.startsWith("'") && sourceString.endsWith("'"))
			|| (sourceString.startsWith("\"") && sourceString.endsWith("\""))
			) {
			return sourceString.substring(1,sourceString.length()-1); 
		}
		return sourceString;
	}

	/**
	 * Strips the outer quote pair, then deletes every remaining double quote and then every single
	 * quote.
	 */
	public final static String stripAllQuotesFromString(String sourceString) {
		String resultString = stripQuotesFromString(sourceString);
		if (resultString == null) {
			return null;
		}
		int position = resultString.indexOf("\"");
		while (position >= 0) {
			String part1 = resultString.substring(0,position);
			String part2 = resultString.substring(position+1);
			resultString = part1 + part2;
			position = resultString.indexOf("\"");
		}
		position = resultString.indexOf("'");
		while (position >= 0) {
			String part1 = resultString.substring(0,position);
			String part2 = resultString.substring(position+1);
			resultString = part1 + part2;
			position = resultString.indexOf("'");
		}
		return resultString;
	}
	/**
	 * Built once from the edit inset options; later changes to those options are not reflected.
	 */
	public final static Insets getDefaultEditInsets() {
		if (defaultEditInsets == null) {
			defaultEditInsets = new Insets(	getOptionValueInteger("editInsetTop")
										, 	getOptionValueInteger("editInsetLeft")
										, 	getOptionValueInteger("editInsetBottom")
										, 	getOptionValueInteger("editInsetRight")
										);
		}
		return defaultEditInsets;
	}

	public static String[] getFontList() {
		return getSystemFontNames();
	}

	public static GraphicsConfiguration getGraphicsConfiguration() {
		/*
		 * The first time we call this, get the Graphics environment, and find the number of graphics devices available.
		 * Use the displayNumber option to index into the list (use display 1 if it is out of range), and keep the
		 * default graphics configuration of the selected display.
		 * 
		 * Thereafter we just return the same object again.
		 */
		if (currentGC == null) {
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice[] gDevs = ge.getScreenDevices();
			currentDisplayNumber = getOptionValueInteger("displayNumber");
			// Display numbers are 1-based. Out-of-range values are reset to 1 and stored back into
			// the option.
			if (currentDisplayNumber < 1 || currentDisplayNumber > gDevs.length) {
				System.err.println("Display number "+currentDisplayNumber+" out of range, setting to display 1");
				currentDisplayNumber = 1;
				setOptionValue("displayNumber",1);
			}
			currentGC = gDevs[currentDisplayNumber-1].getDefaultConfiguration();
		}
		return currentGC;
	}
	/*
	 * Launch arguments, used when starting a new instance.
	 */
	public static String[] getArgs() {
		return args;
	}

	public static void setArgs(String[] argslist) {
		args = argslist;
	}

	public static String getLaunchName() {
		return launchName;
	}

	public static void setLaunchName(String launchNameStr) {
		launchName = launchNameStr;
	}

	public static void newInstance() { 
		newInstance(null);
	}
	
	/**
	 * Builds the command line for a new instance from newArgs, or from the current args when null,
	 * then adds the connection options that are missing. Option names are matched
	 * case-insensitively and anywhere in the string.
	 */
	public static void newInstance(String newArgs) {
		// Passwords are masked before logging.
		String logArgs = dumpArgs(args).replaceAll("(?i)(-remotePassword=)\\S*", "$1****");
		String logNewArgs = String.valueOf(newArgs).replaceAll("(?i)(-remotePassword=)\\S*", "$1****");
		System.err.println("newInstance() launchName=["+launchName+"], args=["+logArgs+"], newArgs=["+logNewArgs+"]");
		String argString = newArgs==null?dumpArgs(args):newArgs;
		String argStringUC = argString.toUpperCase();
		// A "remote" lastTab adds remote connection settings from the last* options; any other
		// value starts a local instance with the last engine path.
		if ( getOptionValueString("lastTab").equalsIgnoreCase("remote")
		   ) {
			String runString = launchName + " " + argString;
			if (argStringUC.indexOf("-connectMode".toUpperCase()) < 0) {
				runString += " " + "-connectMode=remote";
			}
			if (argStringUC.indexOf("-remoteUser".toUpperCase()) < 0) {
				runString += " " + "-remoteUser=" + getOptionValueString("lastUser");
			}
			if (argStringUC.indexOf("-remotePort".toUpperCase()) < 0) {
				runString += " " + "-remotePort=" + getOptionValueString("lastPort");
			}
			if (argStringUC.indexOf("-remoteHost".toUpperCase()) < 0) {
				runString += " " + "-remoteHost=" + getOptionValueString("lastHost");
			}
			if (argStringUC.indexOf("-remotePassword".toUpperCase()) < 0) {
				// The stored password goes onto the command line; only the log line above masks
				// it.
				runString += " " + "-remotePassword=" + getOptionValueString("lastPassword");
			}
			LocalPrint.startWindowsDocument(runString);
		} else {
			String runString = null;
			// launchName may or may not include quotes.  End of string will tell us. 
			if (launchName.endsWith("\"")) {
				// argString from dumpArgs begins with a space, so no separator is added here.
				runString = launchName + argString;
			} else {
				runString = "\"" + launchName + "\"" + argString;
			}
			if (argStringUC.indexOf("-connectMode".toUpperCase()) < 0) {
				runString += " " + "-connectMode=local";
			}
			if (argStringUC.indexOf("-enginePath".toUpperCase()) < 0) {
				runString += " " + "-enginePath=" + getOptionValueString("lastPath");
			}
			LocalPrint.startWindowsDocument(runString);
		}
	}

	/**
	 * Joins the arguments with a leading space before each one; for {"a","b"} the result is " a
	 * b".
	 */
	private static String dumpArgs(String[] argList) {
		String result = "";
	    for (String arg:argList) {
	        result += " " + arg;
	    }
	    return result;
	}
	/**
	 * Sets an option from "tag=value". Input with no '=', or with '=' first, is ignored; the value
	 * may contain further '='.
	 */
	public static void setProp(String pair) {
		int delim = pair.indexOf('=');
		if (delim > 0) {
			String tag = pair.substring(0,delim);
			String value = pair.substring(delim+1);
			setOptionValue(tag,value);
		}
	}

	/*
	 * The encodings array holds the encoding name for each type: character, raw, national, ucode32 and network.
	 * 
	 * loadEncodings - loads all the encodings into the array from the options; it is called again
	 * whenever the server constants change.
	 * 
	 * getEncodingFor - returns the encoding value for a given encoding type, or the character
	 * encoding if none have been loaded yet.
	 */
	public static String getEncodingFor(int type) {
		// Before loadEncodings runs, every type uses the character encoding.
		if (encodings == null) {
			return getOptionValueString("characterEncoding");
		}
		return encodings[type];
	}
	
	/**
	 * Index order is 0 character, 1 raw, 2 national, 3 ucode32, 4 network; getEncodingFor indexes
	 * this array directly, so type must be 0 to 4.
	 */
	public static void loadEncodings() {
		encodings = new String[5];
		
		encodings[0] = getOptionValueString("characterEncoding");
		encodings[1] = getOptionValueString("rawEncoding");
		encodings[2] = getOptionValueString("nationalEncoding");
		encodings[3] = getOptionValueString("ucode32Encoding");
		encodings[4] = getOptionValueString("networkEncoding");
		
		// Fall back to the character encoding for any type left unset
		if ( encodings[1] == null ) {
			encodings[1] = encodings[0];
		}
		if ( encodings[2] == null ) {
			encodings[2] = encodings[0];
		}
		if ( encodings[3] == null ) {
			encodings[3] = encodings[0];
		}
		if ( encodings[4] == null ) {
			encodings[4] = encodings[0];
		}
	}
	
	/**
	 * A string is valid when it survives a round trip through the encoding unchanged; characters
	 * the encoding cannot map come back altered. Failures are reported in the status text rather
	 * than thrown.
	 */
	public static boolean validateEncodedString(String value, int enc) {
		String encoding = getEncodingFor(enc);

		try {
			byte[] testBytes = value.getBytes(encoding);
			String testString = new String(testBytes,encoding);
			if (testString.equals(value)) {
				return true;
			} else {
				CharView.view_2.setStatusText("'"+value+"' is not valid for '"+encoding+"' encoding.");
				return false;
			}
		} catch (Exception ex) {
			CharView.view_2.setStatusText("Exception='"+ex.getMessage());
			return false;
		}
	}

}
