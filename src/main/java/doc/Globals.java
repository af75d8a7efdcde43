package doc;

import debug.AppxDebug;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.io.File;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import view.CharView;

/*------------------------------------------------------------------*/
public class Globals {
public static final String	CONNECT_MODE_BOTH = "both";
public static final String	CONNECT_MODE_LOCAL = "local";
public static final String	CONNECT_MODE_REMOTE = "remote";
public static final String	DATE_FORMAT_APPX_RAW = "yyyyMMddHHmmssSS";
public static final String	SCALING_QUALITY_HIGH = "high";
public static final String	SCALING_QUALITY_LOW = "low";
public static final int		ENCODING_NONE = 0;
public static final int		ENCODING_RAW = 1;
public static final int		ENCODING_NATIONAL = 2;
public static final int		ENCODING_UCODE32 = 3;
public static final int		ENCODING_NETWORK = 4;
public static final Insets	zeroInsets = new Insets(0, 0, 0, 0);
private static Globals		currentGlobals = null;

private static final String	DEFAULT_INI_FILENAME = "preferences.ini";

// Field Indexes for options array.
private static final int	OPTION_SECTION = 0;
private static final int	OPTION_TAG = 1;
private static final int	OPTION_HIDDEN = 2;
private static final int	OPTION_EDIT_AT_RUNTIME = 3;
private static final int	OPTION_AUTOSAVE = 4;
private static final int	OPTION_FORCESAVE = 5;
private static final int	OPTION_EXPANDSTRING = 6;
private static final int	OPTION_CREATEDIRS = 7;
private static final int	OPTION_DATATYPE = 8;
private static final int	OPTION_DATALIST = 9;
private static final int	OPTION_VALUE = 10;
private static final int	OPTION_DEFAULT = 11;
private static final int	OPTION_OLD_TAG = 12;
private static final int	OPTION_OLD_VAL = 13;
private static final int	OPTION_DESC = 14;

private static String[]		args;
private static String		launchName;
private static String[]		tileModeList = null;
private static String[]		iconSizeList = null;
private static String[]		iconStyleList = null;
private static String[]		fontList = null;
private static String[]		encodingList = null;
private static String[]		displayList = null;
private static String[]		SSLModeList = null;
private static String[]		GUILookList = {"appx", "java", "native", "web"};
private static GraphicsDevice[]	gDevs = null;
/**
 * Maps an option tag to its row index in options. The tag-based accessors depend on it.
 */
private static Hashtable<Object, Integer>	optionPointers;
private static Object[][]	options;
private static String[]		expandedCache;
private static Insets		defaultEditInsets;
private static final Random	random;
/*------------------------------------------------------------------*/
private INIFile				ini;
private String				iniFile;
/*------------------------------------------------------------------*/
private static final void populateScanLists () {
	// The choice lists are built once and then attached to their options through setOptionList.
	if (tileModeList == null) {
		String		sizes[] = { "Small", "Medium", "Large" };
		String		styles[] = { "Icons", "Text", "Both" };
		String		sslModes[] = { "required", "optional", "disabled" };
	
		iconSizeList = sizes;
		iconStyleList = styles;
		SSLModeList = sslModes;
		fontList = getSystemFontNames();
		encodingList = getEncodingList();
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		gDevs = ge.getScreenDevices();
		displayList = new String[gDevs.length];
		// Display choices are 1-based strings, so the first screen device is "1".
		for (int i=0; i<gDevs.length; i++) {
			displayList[i] = ""+(i+1);
		}

		setOptionList("baseTilingMode", tileModeList);
		setOptionList("toolbarIconSize", iconSizeList);
		setOptionList("toolbarStyle", iconStyleList);
		setOptionList("baseFontName", fontList);
		setOptionList("characterEncoding", encodingList);
		setOptionList("displayNumber", displayList);
		setOptionList("SSLMode", SSLModeList);
		setOptionList("guiLook", GUILookList);
	}
}
/*------------------------------------------------------------------*/
private static final String[] getEncodingList () {
Map<String, Charset>	map;
Iterator<String>		it;
String					result[];
String					item;
int						counter = 0;

	map = Charset.availableCharsets();
	it = map.keySet().iterator();
	result = new String[map.size()];
	while (it.hasNext()) {
		item = it.next();
		result[counter++] = item;
	}
	return result;
}
/*------------------------------------------------------------------*/
public static final String[] getGuiLooks () {
	return GUILookList;
}
/*------------------------------------------------------------------*/
private static final String[] getSystemFontNames() {
GraphicsEnvironment ge;
String fontNames[];

	ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	fontNames = ge.getAvailableFontFamilyNames();
	return(fontNames);
}
/*------------------------------------------------------------------*/
public static final void updateDebugMask () {
	AppxDebug.debugMask = 0;
	if (Globals.getOptionValueBoolean("logClassCreation")) {
		AppxDebug.debugMask++;
	}
	if (Globals.getOptionValueBoolean("logServerRequests")) {
		AppxDebug.debugMask += 2;
	}
	if (Globals.getOptionValueBoolean("logObjectEvents")) {
		AppxDebug.debugMask += 4;
	}
	if (Globals.getOptionValueBoolean("logTokenScanList")) {
		AppxDebug.debugMask += 8;
	}
	if (Globals.getOptionValueBoolean("logGetFileList")) {
		AppxDebug.debugMask += 16;
	}
	if (Globals.getOptionValueBoolean("logGetFieldList")) {
		AppxDebug.debugMask += 32;
	}
	if (Globals.getOptionValueBoolean("logBitsSent")) {
		AppxDebug.debugMask += 64;
	}
	if (Globals.getOptionValueBoolean("logBitsSent")) {
		AppxDebug.debugMask += 128;
	}
	if (Globals.getOptionValueBoolean("logKeyboardEvents")) {
		AppxDebug.debugMask += 256;
	}
	if (Globals.getOptionValueBoolean("logTopBoxTitle")) {
		AppxDebug.debugMask += 512;
	}
	if (Globals.getOptionValueBoolean("logConsoleToFile")) {
		AppxDebug.debugMask += 1024;
	}
	if (Globals.getOptionValueBoolean("logKeyboardEventStack")) {
		AppxDebug.debugMask += 2048;
	}
	if (Globals.getOptionValueBoolean("logRawWidgetData")) {
		AppxDebug.debugMask += 4096;
	}
	if (Globals.getOptionValueBoolean("logRawEventData")) {
		AppxDebug.debugMask += 8192;
	}
	if (Globals.getOptionValueBoolean("logFileTransfers")) {
		AppxDebug.debugMask += 16384;
	}
}
/*------------------------------------------------------------------*/
public static final int getToolbarContentHeight () {
	if (!Globals.getOptionValueString("toolbarStyle").equals("Icons")) {
		return getToolbarIconHeight()+16;
	} else {
		return getToolbarIconHeight();
	}
}
/*------------------------------------------------------------------*/
public static final int getToolbarIconHeight () {
	if (Globals.getOptionValueString("toolbarStyle").equals("Text")) {
		return 0;
	} else if (Globals.getOptionValueString("toolbarIconSize") != null) {
	String iSize = Globals.getOptionValueString("toolbarIconSize");
		if (iSize.equalsIgnoreCase("Small")) {
			return 16;
		} else if (iSize.equalsIgnoreCase("Medium")) {
			return 24;
		} else if (iSize.equalsIgnoreCase("Large")) {
			return 32;
		} else {
			return 24;
		}
	} else {
		return 24;
	}
}
/*----------------------------------------------------------------*/
public static final String rndByteString () {
String result;

	result = rndByte()+"";

	while (result.length() < 3) {
		result = "0" + result;
	}
	return result;
}
/*----------------------------------------------------------------*/
public static final int rndByte () {
	return random.nextInt(128);
}
/*----------------------------------------------------------------*/
public static final String expandAppxString (String tokenizedString, boolean adjustSlashes) {
	// A null input gives null. Tokens with no matching option or property stay in the result
	// unchanged.
	if (tokenizedString == null) {
		return null;
	}
	// The "$(" check skips every pass below for plain strings, including the pass over all options
	// and all system properties.
	if (tokenizedString.indexOf("$(") >= 0) {
	String		val;
	Object		key;
	Properties	prop;
	Enumeration<Object>	e;

		tokenizedString = replace(tokenizedString, "$(host)", "$(remoteHost)");
		// Alias tags are rewritten to their long names first, so the option and property passes
		// below only ever need to match the long names.
		tokenizedString = replace(tokenizedString, "$(user)", "$(remoteUser)");
		tokenizedString = replace(tokenizedString, "$(pathname)", "$(enginePath)");
		tokenizedString = replace(tokenizedString, "$(pid)", "$(lastPid)");
		tokenizedString = replace(tokenizedString, "$(port)", "$(remotePort)");

		// Correct $(remoteHost) if we're in Local mode.
		if (Globals.getOptionValueString("lastTab") != null && Globals.getOptionValueString("lastTab").equals("Local")) {
			tokenizedString = replace(tokenizedString, "$(remoteHost)", "localhost");
		}

		// The hard coded expansion fields...
		if (tokenizedString.indexOf("$(now)") >= 0) {
			tokenizedString = replace(tokenizedString, "$(now)", now(Globals.DATE_FORMAT_APPX_RAW));
		}
		if (tokenizedString.indexOf("$(rndByte)") >= 0) {
			tokenizedString = replace(tokenizedString, "$(rndByte)", ""+rndByteString());
		}

		// Expand APPx backing store (INI file) values.
		for (Object[] option : options) {
			if (tokenizedString.indexOf("$("+(String)option[OPTION_TAG]+")") >= 0) {
				tokenizedString = replace(tokenizedString, "$("+(String)option[OPTION_TAG]+")", getOptionValueString((String)option[OPTION_TAG]));
			}
		}

		// Expand system properties.
		prop = System.getProperties();
		e = (Enumeration)prop.keys();
		while (e.hasMoreElements()) {
			key = e.nextElement();
			val = (String)prop.get((String)key);
			// Only keys that actually occur are replaced. A property whose value is itself
			// "$(...)" text is left as is unless a later key happens to match it.
			if (tokenizedString.indexOf("$("+(String)key+")") >= 0) {
				tokenizedString = replace(tokenizedString, "$("+(String)key+")", val);
			}
		}

		// And "fix" slashes...
		if (adjustSlashes) {
			if (File.separatorChar == '/') {
				tokenizedString = tokenizedString.replace('\\', '/');
			} else {
				tokenizedString = tokenizedString.replace('/', '\\');
			}
		}
	}
	return tokenizedString;
}
/*----------------------------------------------------------------*/
public static final String getClientUserHome () {
	// Before the option table exists, the home directory comes from the user.home system property
	// instead of the userHome option.
	if (optionPointers == null) {
		return (getSysProp("user.home")+File.separatorChar+".appx");
	}
	return (getOptionValueString("userHome")+File.separatorChar+".appx");
}
/*------------------------------------------------------------------*/
public static Globals getCurrentGlobals () {
	if (currentGlobals == null) {
		reset();
	}
	return currentGlobals;
}
/*------------------------------------------------------------------*/
public static final String getIniFile () {
	return (getCurrentGlobals().iniFile == null) ? getIniFileDefault() : getCurrentGlobals().iniFile;
}
/*------------------------------------------------------------------*/
private static final String getIniFileDefault () {
	return (getClientUserHome()+File.separatorChar+DEFAULT_INI_FILENAME);
}
/*------------------------------------------------------------------*/
public static final boolean getOptionAutoSave (int index) {
	return (Boolean)options[index][OPTION_AUTOSAVE];
}
/*------------------------------------------------------------------*/
public static final int [] getOptionMapping () {
	return getOptionMapping(null);
}
/*------------------------------------------------------------------*/
public static final int [] getOptionMapping (String section) {
int		cnt = getOptionCount(section);
int		[] result;
int		i, idx;

	if (cnt <= 0) {
		return null;
	}
	result = new int[cnt];
	idx = 0;
	for (i=0; i<options.length; i++) {
		// This filter must stay identical to the one in getOptionCount(). The result array is
		// sized from that count, so any difference leaves trailing zeros or overflows the array.
		if ((section == null || options[i][OPTION_SECTION].equals(section)) &&
			(options[i][OPTION_HIDDEN] == Boolean.FALSE || Globals.getOptionValueBoolean("showExperimental")) &&
			!options[i][OPTION_TAG].equals("lastPassword")) {
			result[idx++] = i;
		}
	}
	return result;
}
/*------------------------------------------------------------------*/
public static final int getCompleteOptionCount () {
	return options.length;
}
/*------------------------------------------------------------------*/
public static final int getOptionCount () {
	return getOptionCount(null);
}
/*------------------------------------------------------------------*/
public static final int getOptionCount (String section) {
int cnt = 0;

    for (Object[] option : options) {
        if ((section == null || option[OPTION_SECTION].equals(section)) &&
                (option[OPTION_HIDDEN] == Boolean.FALSE || Globals.getOptionValueBoolean("showExperimental")) &&
                !option[OPTION_TAG].equals("lastPassword")) {
            cnt++;
        }
    }
	return cnt;
}
/*------------------------------------------------------------------*/
public static final Object getOptionDataType (int index) {
	return options[index][OPTION_DATATYPE];
}
/*------------------------------------------------------------------*/
public static final Object getOptionDataList (int index) {
	return options[index][OPTION_DATALIST];
}
/*------------------------------------------------------------------*/
public static final String getOptionDefaultValueString (String tag) {
Integer	ptr = (Integer)optionPointers.get(tag);

	if (ptr != null) {
		return getOptionDefaultValueString(ptr.intValue());
	}
	System.err.println("Globals.getOptionDefaultValueString() failed.  Unknown Option Tag="+tag);
	Thread.dumpStack();
	return null;
}
/*------------------------------------------------------------------*/
public static final String getOptionDescription (int index) {
	return (String)options[index][OPTION_DESC];
}
/*------------------------------------------------------------------*/
public static final boolean getOptionEditable (int idx) {
	if (CharView.view_2 != null && CharView.view_2.isConnected() && !(Boolean)options[idx][OPTION_EDIT_AT_RUNTIME]) {
		return false;
	}
	return true;
}
/*------------------------------------------------------------------*/
public static final boolean getOptionEditable (String tag) {
Integer	ptr = (Integer)optionPointers.get(tag);

	if (ptr != null) {
		return getOptionEditable(ptr.intValue());
	}
	System.err.println("Globals.getOptionEditable() failed.  Unknown Option Tag="+tag);
	Thread.dumpStack();
	return false;
}
/*------------------------------------------------------------------*/
public static final String getOptionDefaultValueListString (int idx) {
Object	obj = options[idx][OPTION_DEFAULT];
String	result = null;

	if (obj == null) {
		return null;
	}
	try {
		if (options[idx][OPTION_DATATYPE] == String.class) {
			result = (String)obj;
		} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
		String[]	list = (String[])options[idx][OPTION_DATALIST];

			result = (String)list[(Integer)obj];
		}
	} catch (Exception e) {
		System.err.println("Globals.getOptionDefaultValueString() failed.  Exception="+e);
	}

	return result;
}
/*------------------------------------------------------------------*/
public static final String getOptionDefaultValueString (int idx) {
Object	obj = options[idx][OPTION_DEFAULT];
String	result = null;

	if (obj == null) {
		return null;
	}
	try {
		if (options[idx][OPTION_DATATYPE] == String.class) {
			result = (String)obj;
		} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
			result = ((Integer)obj).toString();
		} else if (options[idx][OPTION_DATATYPE] == Float.class) {
			result = ((Float)obj).toString();
		} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
			result = ((Boolean)obj).toString();
		}
	} catch (Exception e) {
		System.err.println("Globals.getOptionDefaultValueString() failed.  Exception="+e);
	}

	return result;
}
/*------------------------------------------------------------------*/
public static final boolean getOptionForceSave (int index) {
	return (Boolean)options[index][OPTION_FORCESAVE];
}
/*------------------------------------------------------------------*/
public static final String getOptionOldTag (int index) {
	return (String)options[index][OPTION_OLD_TAG];
}
/*------------------------------------------------------------------*/
public static final String getOptionSection (int index) {
	return (String)options[index][OPTION_SECTION];
}
/*------------------------------------------------------------------*/
public static final String getOptionTag (int index) {
	return (String)options[index][OPTION_TAG];
}
/*------------------------------------------------------------------*/
public static final Boolean getOptionHidden (int index) {
	return (Boolean)options[index][OPTION_HIDDEN];
}
/*------------------------------------------------------------------*/
public static final Object getOptionValue (String tag) {
Integer	ptr = (Integer)optionPointers.get(tag);
int		idx;
Object	result = null;

	if (ptr != null) {
		idx = ptr.intValue();
		result = options[idx][OPTION_VALUE];
	} else {
		System.err.println("Globals.getOptionValue() failed.  Unknown Option Tag="+tag);
		Thread.dumpStack();
	}
	return result;
}
/*------------------------------------------------------------------*/
public static final boolean getOptionValueBoolean (String tag) {
Integer	ptr = (Integer)optionPointers.get(tag);
int		idx;
Object	obj;
boolean	result = false;

	if (ptr != null) {
		idx = ptr.intValue();
		obj = options[idx][OPTION_VALUE];
		// A null stored value falls back to the default, so an unset option still yields a result.
		if (obj == null) {
			obj = options[idx][OPTION_DEFAULT];
		}
		try {
			if (options[idx][OPTION_DATATYPE] == String.class) {
				// A String value is true only for "true", ignoring case. Anything else, including
				// null, gives false.
				result = new Boolean((String)obj);
			} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
				result = ((Integer)obj != 0 ? true : false);
			} else if (options[idx][OPTION_DATATYPE] == Float.class) {
				// The Float value is truncated before the test, so 0.7 counts as false.
				result = (((Float)obj).intValue() != 0 ? true : false);
			} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
				result = ((Boolean)obj).booleanValue();
			}
		} catch (Exception e) {
			System.err.println("Globals.getOptionValueBoolean() failed.  Exception="+e);
		}
	} else {
		System.err.println("Globals.getOptionValueBoolean() failed.  Unknown Option Tag="+tag);
		Thread.dumpStack();
	}
	return result;
}
/*------------------------------------------------------------------*/
public static final float getOptionValueFloat (String tag) {
Integer	ptr = (Integer)optionPointers.get(tag);
int		idx;
Object	obj;
float	result = 0;

	if (ptr != null) {
		idx = ptr.intValue();
		obj = options[idx][OPTION_VALUE];
		if (obj == null) {
			obj = options[idx][OPTION_DEFAULT];
		}
		try {
			if (options[idx][OPTION_DATATYPE] == String.class) {
				result = Float.parseFloat((String)obj);
			} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
				result = ((Integer)obj);
			} else if (options[idx][OPTION_DATATYPE] == Float.class) {
				result = ((Float)obj);
			} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
				result = ((Boolean)obj).booleanValue() ? 1 : 0;
			}
		} catch (Exception e) {
			System.err.println("Globals.getOptionValueFloat() failed.  Exception="+e);
		}
	} else {
		System.err.println("Globals.getOptionValueFloat() failed.  Unknown Option Tag="+tag);
		Thread.dumpStack();
	}
	return result;
}
/*------------------------------------------------------------------*/
}
