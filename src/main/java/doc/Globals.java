/*
 * Keeps the client's settings in one static table of option rows, each holding a section, a tag,
 * six flags, a value type, a choice list, a value and a default. Typed getters and setters find a
 * row through a tag-to-index map. Reads return the set value, or the default when none is set,
 * converted to the requested type. String reads can expand $(name) tokens and create directories,
 * caching each result until a setter clears it. A single current instance ties the table to an INI
 * file: setIniFile() rebuilds the map and loads one profile, and save() writes back rows marked
 * for saving. reset(), reached through getCurrentGlobals() on first use, must run before any
 * lookup by tag, because the map and the cache start out null.
 */
package doc;

import debug.AppxDebug;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TimeZone;

import view.CharView;

/*------------------------------------------------------------------*/
/**
 * Globals class for program-wide access items<br>
 */
@SuppressWarnings("unchecked")
public class Globals {
/**
 * Connect mode texts; the connectMode option defaults to the same text as the first constant, and
 * newInstance() appends "-connectMode=remote" or "-connectMode=local" as literals.
 */
public static final String	CONNECT_MODE_BOTH = "both";
public static final String	CONNECT_MODE_LOCAL = "local";
public static final String	CONNECT_MODE_REMOTE = "remote";
/**
 * A SimpleDateFormat pattern of exactly 16 characters, used by expandAppxString() for the $(now)
 * token; now() cuts its output to 16 characters, so this pattern is never shortened.
 */
public static final String	DATE_FORMAT_APPX_RAW = "yyyyMMddHHmmssSS";
/**
 * Scaling quality texts; the scalingQuality option's default is the same text as
 * SCALING_QUALITY_HIGH.
 */
public static final String	SCALING_QUALITY_HIGH = "high";
public static final String	SCALING_QUALITY_LOW = "low";
/**
 * The encoding constants are indexes into the five-slot encodings array filled by loadEncodings():
 * 0 is the characterEncoding option, 1 raw, 2 national, 3 ucode32 and 4 network. ENCODING_NONE
 * shares slot 0, so once encodings are loaded, getEncodingFor(ENCODING_NONE) returns the character
 * encoding. Any value above 4 is out of range for that array.
 */
public static final int		ENCODING_NONE = 0;
public static final int		ENCODING_RAW = 1;
public static final int		ENCODING_NATIONAL = 2;
public static final int		ENCODING_UCODE32 = 3;
public static final int		ENCODING_NETWORK = 4;
/**
 * A single shared Insets object with zero on every side; Insets has public mutable fields, so a
 * caller that assigns to them changes the insets seen by every other user of this constant.
 */
public static final Insets	zeroInsets = new Insets(0, 0, 0, 0);
/**
 * The instance that holds the INI file path, the loaded INI object and the server constants.
 * reset() replaces it, and getCurrentGlobals() creates it on first use; the option table itself is
 * static and is not part of it.
 */
private static Globals		currentGlobals = null;

/**
 * Appended to the client user home by getIniFileDefault() whenever no INI path has been set
 * through setIniFile().
 */
private static final String	DEFAULT_INI_FILENAME = "preferences.ini";

// Field Indexes for options array.
private static final int	OPTION_SECTION = 0;
/**
 * Each constant below is a column index into an options row, so the numbering must match the order
 * of the row literals exactly. Columns 2 through 7 hold flags that are compared by identity with
 * Boolean.TRUE or Boolean.FALSE, so a new row must use those two constants and not a freshly boxed
 * Boolean, or the tests will fail to match.
 */
private static final int	OPTION_TAG = 1;
/**
 * Rows whose flag is Boolean.TRUE are left out of getOptionMapping() and getOptionCount() unless
 * the showExperimental option reads as true.
 */
private static final int	OPTION_HIDDEN = 2;
/**
 * While CharView.currentView exists and is connected, getOptionEditable() returns false for every
 * row whose flag here is FALSE.
 */
private static final int	OPTION_EDIT_AT_RUNTIME = 3;
/**
 * Each setter called without force copies this flag into OPTION_FORCESAVE, so a row flagged here
 * is written on the next save after any change.
 */
private static final int	OPTION_AUTOSAVE = 4;
/**
 * saveToIniFile() writes a row only when this flag is TRUE, or when the INI file failed to load.
 * Some rows, such as the report viewer rows, start out TRUE in the table itself.
 */
private static final int	OPTION_FORCESAVE = 5;
/**
 * When TRUE, string reads pass the text through expandAppxString() before returning or caching it.
 */
private static final int	OPTION_EXPANDSTRING = 6;
/**
 * When TRUE, string reads hand the resulting text to Secure.createDirs(), so reading a path option
 * such as cachePath can create directories on disk.
 */
private static final int	OPTION_CREATEDIRS = 7;
/**
 * Holds one of String.class, Integer.class, Float.class or Boolean.class; every converter compares
 * it by identity, and a row with any other type falls through each branch and leaves the result
 * unchanged.
 */
private static final int	OPTION_DATATYPE = 8;
/**
 * Choice list for the row. For Integer rows, the list-string methods treat the stored number as an
 * index into this array. Several rows take their arrays from static fields that were still null
 * when the table was built, and populateScanLists() replaces those arrays later.
 */
private static final int	OPTION_DATALIST = 9;
/**
 * Every row starts with null here; null means no value has been set, and readers that allow it
 * fall back to OPTION_DEFAULT.
 */
private static final int	OPTION_VALUE = 10;
/**
 * The default is typed to match OPTION_DATATYPE; a null default, as in the section header rows,
 * makes readers that fall back to it return null or their zero result.
 */
private static final int	OPTION_DEFAULT = 11;
/**
 * Returned as text by getOptionOldTag(); it is null in most rows and holds a short flag name in
 * some.
 */
private static final int	OPTION_OLD_TAG = 12;
/**
 * setOptionOldValue(tag, null) copies this column into OPTION_VALUE.
 */
private static final int	OPTION_OLD_VAL = 13;
/**
 * Text returned by getOptionDescription(); the section header rows, whose tags look like
 * "[Startup]", have an empty string here.
 */
private static final int	OPTION_DESC = 14;

    /** display mode values */
    private static         String[] tileModeList        = null;
    /** iconSize string array */
    private static         String[] iconSizeList        = null;
    /** iconStyle string array */
    private static         String[] iconStyleList       = null;
    /** fonts string array */
    private static         String[] fontList            = null;
    /** Character encoding string array */
    private static         String[] encodingList        = null;
    /** Connection displays array */
    private static         String[] displayList         = null;
    /** SSL mode values */
    private static         String[] SSLModeList         = null;
    /** Supported GUI LookAndFeel options */
    private static         String[] GUILookList         = new String[] {"appx", "java", "native", "web"};
    /**
     * The list of option definitions.
     * Each row: section, key, six Boolean flags, value type, list of allowed values, (not set here),
     * default value, command-line flag, command-line flag takes no value, tooltip text.
     */
    private static Object [][] options    = new Object[][] {
        // Experimental Options
        {"Experimental",      "[Experimental]",          Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"Experimental",      "alwaysOnTop",             Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Window always on top?"},
        {"Experimental",      "windowOpacity",           Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(100),     null,       null,         "Window opacity (0=transparent, 100=fully opaque)"},
        {"Experimental",      "borderlessMode",          Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Remove main window border decorations"},
        {"Experimental",      "inputByteLengthCheck",    Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Test raw byte lengths for data entry fields"},
        {"Experimental",      "cacheHtmlImages",         Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Implement HTML image cache"},
        {"Experimental",      "cacheImagesToMemory",     Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Cache resource images to memory?"},
        {"Experimental",      "newTypeaheadCode",        Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Enable new typeahead test code"},
        {"Experimental",      "forceAntiAliasing",       Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Force AntiAliasing"},
        {"Experimental",      "forceWidgetMovable",      Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Force all widgets to be movable"},
        {"Experimental",      "convertMultiLine",        Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "convert Multi-line labels to HTML?"},
        {"Experimental",      "showTypeaheadLog",        Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log typeahead messages?"},
        {"Experimental",      "showExperimental",        Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Show hidden experimental options?"},
        {"Experimental",      "cacheImagesInMemory",     Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Cache all resource images in memory?"},
        {"Experimental",      "mainWindowScrollPane",    Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Use a scrollpane for the main display and stop auto-zooming"},
        {"Experimental",      "resizeMainWindowPane",    Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Dynamically resize the main display scrollpane?"},
        {"Experimental",      "autoFillMainWindow",      Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "If using a scrollpane, fill extra space with main window BG color"},
        {"Experimental",      "autoGuiWindowMargins",    Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "turn on auto-gui window margins"},
        {"Experimental",      "hideMenuBorder",          Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "hide the border line between the menubar and the toolbar"},
        {"Experimental",      "addToolbarBorder",        Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Add a border to the toolbar window"},
        {"Experimental",      "toolbarBorderRaised",     Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "draw the toolbar border as a raised border"},
        {"Experimental",      "useMainTitlebar",         Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Use the main window titlebar instead of a MDI type titlebar"},
        {"Experimental",      "useScrollNavBar",         Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Use a NavBar for scrollers instead of a ScrollBar"},
        {"Experimental",      "presentationMode",        Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Hide frame, stretch to fill screen, and center"},
        {"Experimental",      "presentationFg",          Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "#FFFFFF",            null,       null,         "Background color to fill around client window"},
        {"Experimental",      "presentationBg",          Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "#000000",            null,       null,         "Background color to fill around client window"},
        {"Experimental",      "presentationFooterSize",  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(14),      null,       null,         "Font size of footer message in Presentation Mode"},
        {"Experimental",      "timeoutMultiplier",       Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Float.class,    null,         null, new Float(1.0),       null,       null,         "Timout multiplier applied to server timeout value"},
        {"Experimental",      "clearCache",              Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "clear .appx cache directory"},
        {"Experimental",      "newPulldownMenus",        Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "New pulldown menu code allows same name in more than one place."},
        {"Experimental",      "loadHyperlinksInPlace",   Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Launch hyperlinks into the html viewer widget."},
        {"Experimental",      "newWidgetParser",         Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Activate new code for parsing widgets"},
        {"Experimental",      "newScanButton",           Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Activate new code for smaller scan button"},
        {"Experimental",      "autoGuiParser",           Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Activate client autoGui parser"},
        {"Experimental",      "displayNumber",           Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   displayList,  null, "1",                  null,       null,         "Which workstation display to use for a multi-head PC"},
        {"Experimental",      "newImageEditorTools",     Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "New Image Editor Tools"},
        {"Experimental",      "arrowScrollRegion",       Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "arrow keys will scroll and scrolling area if at top or bottom of region"},
        {"Experimental",      "drawBlockCursor",         Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Draw the block cursor"},
        {"Experimental",      "drawScrollActive",        Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Draw the scrolling region record selected"},
        {"Experimental",      "presentationRemote",      Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Presentation Remote Mode"},
        {"Experimental",      "swipeScrollMode",         Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Swipe to Scroll Mode"},
        // Options
        {"Options",           "[Options]",               Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"Options",           "guiInterface",            Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Turn the GUI Interface On or Off"},
        {"Options",           "showOptionNumbers",       Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Show numeric option numbers of buttons"},
        {"Options",           "autoTabOut",              Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Tab to next field after current field is filled"},
        {"Options",           "autoSelect",              Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Select text as a field gains focus"},
        {"Options",           "dockingScrollbar",        Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Hide scrollbar unless the mouse is near the scrollbar location"},
        {"Options",           "showScrollbar",           Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Should the scrollbar be visible at all?"},
        {"Options",           "showGridlines",           Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Show gridlines in the Image Editor"},
        {"Options",           "toolbarIconSize",         Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   iconSizeList, null, "Medium",             null,       null,         "Toolbar Icon Size"},
        {"Options",           "toolbarStyle",            Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   iconStyleList,null, "Icons",              null,       null,         "Toolbar Button Style"},
        {"Options",           "editorForceSize",         Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Force design widgets to not truncate content"},
        {"Options",           "hideStaticClientMenus",   Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Hide the client autoGui static pulldown menus"},
        {"Options",           "characterEncoding",       Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   encodingList, null, "windows-1252",       null,       null,         "Character Set Encoding "},
        {"Options",           "showButtonFocus",         Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Show focus border when button has focus"},
        {"Options",           "textReverseEnterKey",     Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Pressing ENTER in a Text Field performs a Newline only, Ctrl-Enter triggers button"},
        {"Options",           "arrowScrollEditor",       Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "arrow keys will scroll ilf code if at top or bottom of region"},
        {"Options",           "endMappedToCtrlE",        Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Should the Ctrl-E sequence map to an Appx END key action?"},
        {"Options",           "hidePrefsMenuItem",       Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Hide the menu option to edit the preferences.ini file"},
        {"Options",           "appxDoubleClick",         Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Enable Appx DoubleClick = EnterKey logic"},
        {"Options",           "allowAquaButtons",        Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Allow native Aqua buttons on OSX?"},
        // Report Viewers
        {"ReportViewers",     "[ReportViewers]",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"ReportViewers",     "pdfReportViewer",         Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         "Viewer for PDF files"},
        {"ReportViewers",     "txtReportViewer",         Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         "Viewer for TXT files"},
        {"ReportViewers",     "autoDeleteTimer",         Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(30),      null,       null,         "How many seconds to wait before auto-deleting print files"},
        // SSL
        {"SSL",               "[SSL]",                   Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"SSL",               "SSLMode",                 Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   SSLModeList,  null, "optional",           null,       null,         "Use SSL for connections?"},
        {"SSL",               "SSLAnonAllowed",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Allow SSL connections to a server that does not have an SSL certificate"},
        {"SSL",               "SSLMismatchAllowed",      Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Allow SSL Mismatched options with user acknowledgement"},
        {"SSL",               "SSLSelfSignedAllowed",    Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Allow SSL certificates that are not signed by a trusted signing authority"},
        {"SSL",               "SSLHandshakeTimeout",     Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(3),       null,       null,         "Login older server fallback timeout in seconds"},
        // Output Editor Options
        {"OutputEdit",        "[OutputEdit]",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"OutputEdit",        "printRowsPerInch",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Float.class,    null,         null, new Float(6),         null,       null,         "printable rows per inch for PDf design"},
        {"OutputEdit",        "printColsPerInch",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Float.class,    null,         null, new Float(10),        null,       null,         "printable columns per inch for PDF design"},
        {"OutputEdit",        "editorCellGridColor",     Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "#CCCCFF",            null,       null,         "Grid line color for the character cell grid"},
        {"OutputEdit",        "editorInchGridColor",     Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "#FFCCCC",            null,       null,         "Grid line color for the form inches grid"},
        // UIDefaults
        {"UIDefaults",        "[UIDefaults]",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"UIDefaults",        "allowXpTheme",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Allow XP theme to be used"},
        {"UIDefaults",        "editInsetTop",            Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(0),       null,       null,         "Top insets for data entry widgets"},
        {"UIDefaults",        "editInsetLeft",           Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(1),       null,       null,         "Left insets for data entry widgets"},
        {"UIDefaults",        "editInsetBottom",         Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(0),       null,       null,         "Bottom insets for data entry widgets"},
        {"UIDefaults",        "editInsetRight",          Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(0),       null,       null,         "Right insets for data entry widgets"},
        {"UIDefaults",        "caretColor",              Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "#000000",            null,       null,         "Caret color for data entry widgets"},
        {"UIDefaults",        "showMessageDialogs",      Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Show MESSAGE text in a popup dialog"},
        {"UIDefaults",        "showWarningDialogs",      Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Show WARNING text in a popup dialog"},
        {"UIDefaults",        "showErrorDialogs",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Show ERROR text in a popup dialog"},
        {"UIDefaults",        "scanTooltip",             Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "Click to scan for a value from a lookup file", null, null, "Scan button tooltip"},
        // Performance Settings
        {"Performance",       "[Performance]",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"Performance",       "repaintLevel",            Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(1),       null,       null,         "Screen repaint optimization level"},
        {"Performance",       "scalingQuality",          Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "high",               "scaling",  null,         "Determine how images are scaled"},
        {"Performance",       "tcpNoDelay",              Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "TCP_NODELAY setting"},
        {"Performance",       "busyRepaintTimer",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(600),     null,       null,         "Milliseconds between repaints when waiting on server (600=1 Second)"},
        // Local Paths
        {"LocalPaths",        "[LocalPaths]",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"LocalPaths",        "userHome",                Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,   null,         null, getSysProp("user.home"), null,    null,         "Local user home directory"},
        {"LocalPaths",        "clientHome",              Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,   null,         null, getSysProp("user.dir"),  null,    null,         "Appx Client home directory"},
        {"LocalPaths",        "userClientRoot",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,   null,         null, "$(userHome)" + File.separatorChar + ".appx",                                         null, null, "Appx Client root directory for all local files or a user"},
        {"LocalPaths",        "cacheRoot",               Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,   null,         null, "$(userClientRoot)" + File.separatorChar + "cache",                                   null, null, "Cache path root directory for all client cache files"},
        {"LocalPaths",        "cachePath",               Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,   null,         null, "$(cacheRoot)" + File.separatorChar + "$(host)" + File.separatorChar + "$(port)",     null, null, "Cache path directory for the current session"},
        {"LocalPaths",        "tokenCachePath",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,   null,         null, "$(cachePath)" + File.separatorChar + "Token",                                        null, null, "Token cache path directory for the current session"},
        {"LocalPaths",        "resourceCachePath",       Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,   null,         null, "$(cachePath)" + File.separatorChar + "Resource",                                     null, null, "Resource cache path directory for the current session"},
        {"LocalPaths",        "printCachePath",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,   null,         null, "$(cachePath)" + File.separatorChar + "Print",                                        null, null, "Print cache path directory for the current session"},
        {"LocalPaths",        "dataCachePath",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,   null,         null, "$(cachePath)" + File.separatorChar + "Data",                                         null, null, "Data cache path directory for the current session"},
        {"LocalPaths",        "themeHome",               Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, "$(clientHome)" + File.separatorChar + "themes",                                      null, null, "Root theme directory to use in locating all themes"},
        {"LocalPaths",        "themeDir",                Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, "$(clientHome)" + File.separatorChar + "themes" + File.separatorChar + "$(themeName)", null, null, "Theme directory currently in use"},
        // Startup settings
        {"Startup",           "[Startup]",               Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"Startup",           "loginPositionX",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(300),     null,       null,         "Login Dialog screen position X"},
        {"Startup",           "loginPositionY",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(300),     null,       null,         "Login Dialog screen position Y"},
        {"Startup",           "startX",                  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(-1),      null,       null,         "Startup screen position X"},
        {"Startup",           "startY",                  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(-1),      null,       null,         "Startup screen position Y"},
        {"Startup",           "presentationMode",        Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Hide frame, stretch to fill screen, and center"},
        {"Startup",           "presentationFg",          Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "#FFFFFF",            null,       null,         "Background color to fill around client window"},
        {"Startup",           "presentationBg",          Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "#000000",            null,       null,         "Background color to fill around client window"},
        {"Startup",           "netcardLockupFix",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Workaround for bad notebook netcard, limit constants exchanged"},
        {"Startup",           "autoFontScaling",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Can font size auto adjust as window resizes"},
        {"Startup",           "baseFontName",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   fontList,     null, LocalPrint.getDefaultInputFontName(), "font", null,  "Base font to use on screens"},
        {"Startup",           "initialFontSize",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(14),      null,       null,         "Base font size to use on startup"},
        {"Startup",           "widgetFontAdjust",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(0),       null,       null,         "Font scaling adjustment for widgets"},
        {"Startup",           "baseTilingMode",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   tileModeList, null, null,                 "bmode",    null,         "Base wallpaper tiling mode"},
        {"Startup",           "baseWallpaper1",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, null,                 "tile1",    null,         "Base wallpaper for level 1 windows"},
        {"Startup",           "baseWallpaper2",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, null,                 "tile2",    null,         "Base wallpaper for level 2 windows"},
        {"Startup",           "baseWallpaper3",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, null,                 "tile3",    null,         "Base wallpaper for level 3 windows"},
        {"Startup",           "baseWallpaper4",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, null,                 "tile4",    null,         "Base wallpaper for level 4 windows"},
        {"Startup",           "baseWallpaper5",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, null,                 "tile5",    null,         "Base wallpaper for level 5 windows"},
        {"Startup",           "colorAppletBg",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "appletBg", null,         "Applet Background Color"},
        {"Startup",           "colorBoldFg",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "boldFg",   null,         "Bold Foreground Color"},
        {"Startup",           "colorButtonBg",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "buttonBg", null,         "Button Background Color"},
        {"Startup",           "colorButtonFg",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "buttonFg", null,         "Button Foreground Color"},
        {"Startup",           "colorEditBg",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "editBg",   null,         "Edit Background Color"},
        {"Startup",           "colorFrameBg",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "frameBg",  null,         "Frame Background Color"},
        {"Startup",           "colorFrameFg",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "frameFg",  null,         "Frame Foreground Color"},
        {"Startup",           "colorStdBg",              Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "bg",       null,         "Standard Background Color"},
        {"Startup",           "colorStdFg",              Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "fg",       null,         "Standard Foreground Color"},
        {"Startup",           "colorScrollSelectActive", Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "#0000FF",            null,       null,         "Color of scrolling selector border on active record"},
        {"Startup",           "colorScrollSelectOther",  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "#FF0000",            null,       null,         "Color of scrolling selector border on other records"},
        {"Startup",           "colorWindowBg",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "windowBg", null,         "Window Background Color"},
        {"Startup",           "guiLook",                 Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   GUILookList,  null, "appx",               "look",     null,         "LookAndFeel Java theme to use"},
        {"Startup",           "showOptionsTab",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Show the Login Options tab?"},
        {"Startup",           "commandShell",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, null,                 "shell",    null,         "OS Command Shell for launching files"},
        {"Startup",           "connectMode",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "both",               "mode",     null,         "Preset the connection type"},
        {"Startup",           "embedApplet",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        "embed",    Boolean.TRUE, "Should the applet run embedded"},
        {"Startup",           "enginePath",              Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, null,                 "pathname", null,         "Engine pathname for Local execution"},
        {"Startup",           "mapOptionKey",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "optkey",   null,         "Key to use for the Option key"},
        {"Startup",           "mapTabKey",               Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "tabkey",   null,         "Key to use for the Tab key"},
        {"Startup",           "mapEndKey",               Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "endkey",   null,         "Key to use for the End key"},
        {"Startup",           "profileName",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         "Name of profile to use from INI file"},
        {"Startup",           "remoteHost",              Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "host",     null,         "Remote login hostname"},
        {"Startup",           "remotePassword",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "password", null,         "Remote login password"},
        {"Startup",           "remotePort",              Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(0),       "port",     null,         "Remote connection Appx server port"},
        {"Startup",           "remoteUser",              Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "user",     null,         "Remote login user id"},
        {"Startup",           "useSSO",                  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        "sso",      null,         "SSO Authentication?"},
        {"Startup",           "runApplication",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "application", null,      "Application to run on startup"},
        {"Startup",           "runDatabase",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "database", null,         "Database to run on startup"},
        {"Startup",           "runProcess",              Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "process",  null,         "Process to run on startup"},
        {"Startup",           "runProcessType",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "ptype",    null,         "Process Type to run on startup"},
        {"Startup",           "screenRows",              Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(21),      "rows",     null,         "Screen grid cell rows"},
        {"Startup",           "screenColumns",           Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(80),      "cols",     null,         "Screen grid cell columns"},
        {"Startup",           "screenAspect",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Float.class,    null,         null, new Float(2.625),     null,       null,         "Screen cell width multiplier to get height"},
        {"Startup",           "showDateScans",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        "datescan", Boolean.TRUE, "Show scan buttons on date fields"},
        {"Startup",           "showMenubar",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Show Menubar on client window"},
        {"Startup",           "showStatusbar",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Show Statusbar on client window"},
        {"Startup",           "showToolbar",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Show Toolbar on client window"},
        {"Startup",           "showScanButtons",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Show Scan Buttons on client window"},
        {"Startup",           "startupWallMode",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 "smode",    null,         "Wallpaper tiling mode for startup wallpaper"},
        {"Startup",           "startupWallpaper",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, null,                 "splash",   null,         "Wallpaper to load into the window in start"},
        {"Startup",           "themeName",               Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, "default",            "theme",    null,         "Name of theme directory to use"},
        {"Startup",           "windowTitle",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, "APPX - $(host):$(port):$(lastPid)", "title", null,  "Text to show in the window title"},
        {"Startup",           "mergeBoxes",              Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Merge boxes that touch top and two sides of screen"},
        // Debug flags
        {"Debug",             "[Debug]",                 Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"Debug",             "loggingEnabled",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Turn on debug logging"},
        {"Debug",             "debugNotifyLevel",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  AppxDebug.severityText, null, new Integer(6), null,   null,         "Set debug level for popup dialogs"},
        {"Debug",             "debugLogLevel",           Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  AppxDebug.severityText, null, new Integer(0), null,   null,         "Set debug level for logging to the logfile"},
        {"Debug",             "memoryCheckTimer",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(15),      null,       null,         "Seconds between About Dialog memory checks"},
        // Trace logging options
        {"LogOptions",        "[LogOptions]",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"LogOptions",        "logClassCreation",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log the creation of Java classes"},
        {"LogOptions",        "logServerRequests",       Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log server request messages"},
        {"LogOptions",        "logObjectEvents",         Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log object events"},
        {"LogOptions",        "logTokenScanList",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log Token Scanlist information"},
        {"LogOptions",        "logGetFileList",          Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log get file list information"},
        {"LogOptions",        "logGetFieldList",         Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log get field list information"},
        {"LogOptions",        "logBitsSent",             Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log bits sent"},
        {"LogOptions",        "logBitsRecv",             Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log bits received"},
        {"LogOptions",        "logKeyboardEvents",       Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log keyboard events"},
        {"LogOptions",        "logKeyboardEventStack",   Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log keyboard event stack info"},
        {"LogOptions",        "logTopBoxTitle",          Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log topmost window titles"},
        {"LogOptions",        "logConsoleToFile",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.TRUE,         null,       null,         "Log console debug info to logfile"},
        {"LogOptions",        "logRawWidgetData",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log raw widget data"},
        {"LogOptions",        "logRawEventData",         Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log raw event data"},
        {"LogOptions",        "logFileTransfers",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, Boolean.FALSE,        null,       null,         "Log file transfer statistics"},
        // Generic constants
        {"Constants",         "[Constants]",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"Constants",         "rawEncoding",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"Constants",         "nationalEncoding",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"Constants",         "ucode32Encoding",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"Constants",         "networkEncoding",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        // Data Returned from last login
        {"LastLogin",         "[LastLogin]",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         ""},
        {"LastLogin",         "lastHost",                Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         "Remote login hostname"},
        {"LastLogin",         "lastPort",                Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class,  null,         null, new Integer(8060),    null,       null,         "Remote connection Appx server port"},
        {"LastLogin",         "lastUser",                Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         "Remote login user id"},
        {"LastLogin",         "userData",                Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         "User Data to pass to server"},
        {"LastLogin",         "lastPassword",            Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         "Remote login password"},
        {"LastLogin",         "lastPath",                Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         "Engine pathname for Local execution"},
        {"LastLogin",         "lastTab",                 Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         "Engine pathname for Local execution"},
        {"LastLogin",         "lastIniFile",             Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         "Last profile"},
        {"LastLogin",         "lastUseSSO",              Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class,  null,         null, null,                 null,       null,         "Last Use SSO"},
        {"LastLogin",         "lastPid",                 Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,   null,         null, null,                 null,       null,         "Last server side process id"},
     };
/**
 * Screen devices captured by populateScanLists() to size displayList; getGraphicsConfiguration()
 * does its own lookup into a local array of the same name.
 */
private static GraphicsDevice[]	gDevs = null;
/**
 * Maps each tag to its row index, and is built by reset(). Until then it is null, so only
 * getOptionValueInteger() and getClientUserHome(), which test for null first, can be called before
 * reset without a NullPointerException.
 */
private static Hashtable<Object, Integer>	optionPointers;
/**
 * One slot per options row, at the same index, holding the last string produced by the cached
 * string getters. A null slot means the next cached read recomputes the string, expands it and
 * creates directories again.
 */
private static String[]		expandedCache;
    /** Random number generator */
    private static final   Random            random                   = new Random();
/*------------------------------------------------------------------*/
private INIFile				ini;
/**
 * INI path set by setIniFile(); while it is null, getIniFile() returns the default path under the
 * client user home.
 */
private String				iniFile;
/*------------------------------------------------------------------*/
private static final void populateScanLists () {
	// Called by both editor launch methods before the property sheet is built, and its body runs
	// only while tileModeList is null. The option rows captured the list fields' values when the
	// class was initialized, when most of them were still null, so the setOptionList() calls at
	// the end are what attach the new arrays to their rows. optionPointers must already exist,
	// because setOptionList() looks up each tag.
	if (tileModeList == null) {
		String		sizes[] = { "Small", "Medium", "Large" };
		String		styles[] = { "Icons", "Text", "Both" };
		String		sslModes[] = { "required", "optional", "disabled" };
	
		iconSizeList = sizes;
		iconStyleList = styles;
		SSLModeList = sslModes;
		// Font family names and charset names are gathered fresh from the runtime here, so the
		// choice lists reflect the machine running the client.
		fontList = getSystemFontNames();
		encodingList = getEncodingList();
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		// The number of screen devices decides how many display numbers the displayNumber option
		// can offer.
		gDevs = ge.getScreenDevices();
		displayList = new String[gDevs.length];
		// Display labels are 1-based text. With two screens, displayList becomes {"1", "2"}, which
		// matches the displayNumber default "1" and the subtraction of 1 in
		// getGraphicsConfiguration().
		for (int i=0; i<gDevs.length; i++) {
			displayList[i] = ""+(i+1);
		}

		// Each call swaps the choice array on the row found by tag, and a tag that is not found is
		// skipped without a message. The stored value is untouched, so an Integer row's index now
		// refers to the new list.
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

	// Charset.availableCharsets() returns a sorted map keyed by canonical charset name, so the
	// array comes back in that sorted order. The array is sized from map.size() before the loop,
	// so every slot is filled.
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
	// Returns the same array object that the guiLook row uses as its choice list, so an element
	// that a caller changes also changes that row's choices.
	return GUILookList;
}
/*------------------------------------------------------------------*/
private static final String[] getSystemFontNames() {
GraphicsEnvironment ge;
String fontNames[];

	// A new array is fetched from the local graphics environment on every call; nothing here
	// caches it.
	ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	fontNames = ge.getAvailableFontFamilyNames();
	return(fontNames);
}
/*------------------------------------------------------------------*/
public static final void updateDebugMask () {
	// Rebuilds the mask from zero on each call, and each log option adds its own power of two, so
	// the mask is the sum of the enabled bits. For example, logServerRequests and logBitsSent both
	// true give 2 + 64 = 66. The options must already be loaded, because each test goes through
	// getOptionValueBoolean().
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
	if (Globals.getOptionValueBoolean("logBitsRecv")) {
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
	// Any style other than "Icons" reserves 16 extra pixels on top of the icon height. "Text"
	// gives 0 + 16 = 16, "Both" with Medium icons gives 24 + 16 = 40, and "Icons" with Large icons
	// gives 32.
	if (!Globals.getOptionValueString("toolbarStyle").equals("Icons")) {
		return getToolbarIconHeight()+16;
	} else {
		return getToolbarIconHeight();
	}
}
/*------------------------------------------------------------------*/
public static final int getToolbarIconHeight () {
	// "Text" means no icons, so the height is 0. The size names are matched without regard to
	// case, Small 16, Medium 24 and Large 32, and any other or missing size falls back to 24.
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

	// The number is left-padded with zeros to three digits, so 7 becomes "007", 42 becomes "042"
	// and 127 stays "127".
	result = rndByte()+"";

	while (result.length() < 3) {
		result = "0" + result;
	}
	return result;
}
/*----------------------------------------------------------------*/
public static final int rndByte () {
	// nextInt(128) yields 0 through 127 inclusive, taken from the one Random shared by the whole
	// class.
	return random.nextInt(128);
}
/*----------------------------------------------------------------*/
public static final String expandAppxString (String tokenizedString, boolean adjustSlashes) {
	// Null in gives null out. Only text that contains "$(" is processed, and text without it is
	// returned unchanged, with no slash adjustment either. The steps run in this order: short
	// aliases are rewritten to option tags, the host is replaced in local mode, $(now) and
	// $(rndByte) are filled in, option tags are expanded, then system properties, and slashes are
	// adjusted last.
	if (tokenizedString == null) {
		return null;
	}
	if (tokenizedString.indexOf("$(") >= 0) {
	String		val;
	Object		key;
	Properties	prop;
	Enumeration<Object>	e;

		// Aliases become option tags so that the option loop below can expand them. replace()
		// changes only the first match and ignores case, so "$(HOST)" is rewritten as well, but a
		// second "$(host)" in the same string stays as it is.
		tokenizedString = replace(tokenizedString, "$(host)", "$(remoteHost)");
		tokenizedString = replace(tokenizedString, "$(user)", "$(remoteUser)");
		tokenizedString = replace(tokenizedString, "$(pathname)", "$(enginePath)");
		tokenizedString = replace(tokenizedString, "$(pid)", "$(lastPid)");
		tokenizedString = replace(tokenizedString, "$(port)", "$(remotePort)");

		// Correct $(remoteHost) if we're in Local mode.
		if (Globals.getOptionValueString("lastTab") != null && Globals.getOptionValueString("lastTab").equals("Local")) {
			// lastTab must equal "Local" exactly, including case. The host token then becomes the
			// literal "localhost" before the option loop can insert the remoteHost value.
			tokenizedString = replace(tokenizedString, "$(remoteHost)", "localhost");
		}

		// The hard coded expansion fields...
		if (tokenizedString.indexOf("$(now)") >= 0) {
			// The timestamp is taken once per call, so every use within a single string would
			// share it, but only the first occurrence is replaced.
			tokenizedString = replace(tokenizedString, "$(now)", now(Globals.DATE_FORMAT_APPX_RAW));
		}
		if (tokenizedString.indexOf("$(rndByte)") >= 0) {
			// A new random value from 000 to 127 is drawn on each expansion, so two reads of an
			// uncached option can differ.
			tokenizedString = replace(tokenizedString, "$(rndByte)", rndByteString());
		}

		// Expand APPx backing store (INI file) values.
		for (Object[] option : options) {
			// Every row is tried in table order, header rows included. The value comes from
			// getOptionValueString() with the default and the cache, which expands that value's
			// own tokens recursively, so a value that refers to itself would recurse without end.
			// Example: with userHome "/home/u", remoteHost "srv" and remotePort unset, cachePath
			// gives "$(cacheRoot)/$(remoteHost)/$(remotePort)", then "/home/u/.appx/cache/srv/0".
			// A tag whose value is null is replaced by an empty string.
			if (tokenizedString.indexOf("$("+option[OPTION_TAG]+")") >= 0) {
				tokenizedString = replace(tokenizedString, "$("+option[OPTION_TAG]+")", getOptionValueString((String)option[OPTION_TAG]));
			}
		}

		// Expand system properties.
		prop = System.getProperties();
		e = prop.keys();
		while (e.hasMoreElements()) {
			key = e.nextElement();
			val = (String)prop.get(key);
			if (tokenizedString.indexOf("$("+key+")") >= 0) {
				tokenizedString = replace(tokenizedString, "$("+key+")", val);
			}
		}

		// And "fix" slashes...
		if (adjustSlashes) {
			// With adjustSlashes set, every separator of the other style is converted, for example
			// "a\b/c" becomes "a/b/c" where the separator is '/'. This runs only inside the token
			// branch, so a string with no "$(" keeps its slashes.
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
	// Before reset() has built the tag map, the user.home system property is used directly. After
	// that, the userHome option is used, which defaults to the same property but can be changed by
	// the INI file or a setter. In both cases a separator and ".appx" are appended.
	if (optionPointers == null) {
		return (getSysProp("user.home")+File.separatorChar+".appx");
	}
	return (getOptionValueString("userHome")+File.separatorChar+".appx");
}
/*------------------------------------------------------------------*/
public static Globals getCurrentGlobals () {
	// The first caller triggers reset(), which also builds the tag map and the expansion cache, so
	// later static lookups by tag work even if nobody called reset() explicitly.
	if (currentGlobals == null) {
		reset();
	}
	return currentGlobals;
}
/*------------------------------------------------------------------*/
public static final String getIniFile () {
	// With no INI path set, the result is the client user home plus preferences.ini, for example
	// "/home/u/.appx/preferences.ini" where the separator is '/'.
	return (getCurrentGlobals().iniFile == null) ? getIniFileDefault() : getCurrentGlobals().iniFile;
}
/*------------------------------------------------------------------*/
private static final String getIniFileDefault () {
	return (getClientUserHome()+File.separatorChar+DEFAULT_INI_FILENAME);
}
/*------------------------------------------------------------------*/
public static final boolean getOptionAutoSave (int index) {
	// Unboxes the row's auto-save flag; the index must be a valid row index or an
	// ArrayIndexOutOfBoundsException follows.
	return (Boolean)options[index][OPTION_AUTOSAVE];
}
/*------------------------------------------------------------------*/
public static final int [] getOptionMapping () {
	return getOptionMapping(null);
}
/*------------------------------------------------------------------*/
public static final int [] getOptionMapping (String section) {
// Returns the indexes of the visible rows in table order, or null rather than an empty array when
// no row matches. For example, "ReportViewers" gives the four indexes of its header row and its
// three option rows. The section name is matched case-sensitively, and a null section selects rows
// from every section.
int		cnt = getOptionCount(section);
int		[] result;
int		i, idx;

	if (cnt <= 0) {
		return null;
	}
	// The array is sized by getOptionCount() with the same section, so the filter in the loop must
	// stay identical to the one there, and showExperimental must not change between the two
	// passes. Otherwise idx can run past the end of the array, or trailing slots stay 0.
	result = new int[cnt];
	idx = 0;
	for (i=0; i<options.length; i++) {
		// Header rows pass this filter unless they are hidden, and lastPassword is always left
		// out, whatever its flags. showExperimental is looked up again for every row.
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
	// Counts every row, including section headers, hidden rows and lastPassword, unlike
	// getOptionCount().
	return options.length;
}
/*------------------------------------------------------------------*/
public static final int getOptionCount () {
	return getOptionCount(null);
}
/*------------------------------------------------------------------*/
public static final int getOptionCount (String section) {
// Applies the same three tests as getOptionMapping(): section match, not hidden unless
// showExperimental is true, and not lastPassword.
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
	// Returns the Class object itself, so callers can compare it by identity with String.class,
	// Integer.class, Float.class or Boolean.class, as this class does.
	return options[index][OPTION_DATATYPE];
}
/*------------------------------------------------------------------*/
public static final Object getOptionDataList (int index) {
	// May return null, or an array that populateScanLists() has not yet installed; for an Integer
	// row the elements are what its stored index refers to.
	return options[index][OPTION_DATALIST];
}
/*------------------------------------------------------------------*/
public static final String getOptionDefaultValueString (String tag) {
// An unknown tag is logged with a stack dump and gives null, which is also what a known row with
// no default gives, so callers cannot tell the two apart from the result.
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
	// Every option is editable until a view exists and reports itself connected; after that, only
	// rows flagged editable at runtime stay editable.
	if (CharView.currentView != null && CharView.currentView.isConnected() && !(Boolean)options[idx][OPTION_EDIT_AT_RUNTIME]) {
		return false;
	}
	return true;
}
/*------------------------------------------------------------------*/
public static final boolean getOptionEditable (String tag) {
// An unknown tag is logged with a stack dump and treated as not editable.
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
// String rows return their default as it stands. Integer rows use the default as an index into the
// choice list, so debugNotifyLevel's default of 6 returns element 6 of its list. Float and Boolean
// rows give null. A missing list or an index out of range is caught and logged, and the result is
// null.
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

			result = list[(Integer)obj];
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
	// Unboxes the force-save flag that saveToIniFile() tests; setters rewrite it each time they
	// are called.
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
	// Returns the Boolean object from the row, so a caller that compares it by identity gets the
	// same result as the filters here.
	return (Boolean)options[index][OPTION_HIDDEN];
}
/*------------------------------------------------------------------*/
public static final Object getOptionValue (String tag) {
// Returns the stored object with no fallback to the default, so an option that was never set gives
// null even when its default is non-null. An unknown tag is logged with a stack dump and also
// gives null.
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
// Falls back to the default when no value is set. String text is true only for "true", ignoring
// case. Integer values are true when nonzero. Float values are cut to an int first, so 0.9 gives
// false and 1.0 gives true. A Boolean row with null in both columns throws on unboxing, and the
// exception is caught and logged, giving false; an unknown tag also gives false.
Integer	ptr = (Integer)optionPointers.get(tag);
int		idx;
Object	obj;
boolean	result = false;

	if (ptr != null) {
		idx = ptr.intValue();
		obj = options[idx][OPTION_VALUE];
		if (obj == null) {
			obj = options[idx][OPTION_DEFAULT];
		}
		try {
			if (options[idx][OPTION_DATATYPE] == String.class) {
				result = new Boolean((String)obj);
			} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
				result = ((Integer)obj != 0 ? true : false);
			} else if (options[idx][OPTION_DATATYPE] == Float.class) {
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
// Falls back to the default. String text is parsed, so "2.5" gives 2.5, Integer values are
// widened, and Booleans give 1 or 0. Text that does not parse, or a null in both columns, is
// caught and logged, and the result stays 0.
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

	private boolean iniFileLoaded = false;




	
	/**
	 * Unlike the other getters, this returns 0 without a message when the tag map has not been
	 * built yet. A Float value is truncated toward zero, so screenAspect's default of 2.625 reads
	 * as 2.
	 */
	public final static int getOptionValueInteger(String tag) {
		if (optionPointers==null) {return 0;}
		Integer ptr = optionPointers.get(tag);
		int result = 0;
		if (ptr != null) {
			int idx = ptr.intValue();
			// A value set at run time always wins; the default is read only when the value is null.
			Object obj = options[idx][OPTION_VALUE];  // new values
			if (obj == null) {obj = options[idx][OPTION_DEFAULT];}  // default values
			try {
				// The value's type is compared by identity with the class object. A
				// type other than these four leaves the result at 0. A String that does not parse,
				// or a null in both value columns, is caught below and also returns 0.
				if (options[idx][OPTION_DATATYPE] == String.class) {
					result = Integer.parseInt((String)obj);
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					result = ((Integer)obj).intValue();
				} else if (options[idx][OPTION_DATATYPE] == Float.class) {
					result = ((Float)obj).intValue();
				} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
					result = (((Boolean)obj).booleanValue()) ? 1 : 0;
				}
			} catch (Exception e) {
				System.err.println("Globals.getOptionValueInteger() failed.  Exception="
									+ e);
			}
		} else {
			System.err.println("Globals.getOptionValueInteger() failed.  Unknown Option Tag="
								+ tag);
			// Trace it so we know who called us
			Thread.dumpStack();
		}
		return result;
	}
	
	/**
	 * Shorthand for reading with the default as fallback and with the expansion cache on.
	 */
	public final static String getOptionValueString(String tag) {
		return getOptionValueString(tag, true);
	}
	
	/**
	 * Shorthand with the expansion cache on; pass useDefault false to see only a value that was
	 * set explicitly.
	 */
	public final static String getOptionValueString(String tag, boolean useDefault) {
		return getOptionValueString(tag, useDefault, true);
	}
	
	
	/**
	 * Same conversion as getOptionValueListString(), but with no token expansion, no cache and no
	 * directory creation. Float and Boolean rows give null. With useDefault false, an option that
	 * was never set gives null.
	 */
	public final static String getRawOptionValueListString(String tag, boolean useDefault) {
		Integer ptr = (Integer)optionPointers.get(tag);
		String result = null;
		if (ptr != null) {
			int idx = ptr.intValue();
			Object obj = options[idx][OPTION_VALUE];
			if (obj == null && useDefault) {obj = options[idx][OPTION_DEFAULT];}
			if (obj == null) {return null;}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					result = (String)obj;
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					// For an Integer option the stored value is an index into the option's choice
					// list, and the method returns the entry at that index rather than the
					// number. An index out of range is caught below and the result is null.
					String[] list = (String[]) options[idx][OPTION_DATALIST];
					result = list[((Integer)obj).intValue()];
				}
			} catch (Exception e) {
				System.err.println("Globals.getRawOptionValueListString() failed.  Exception="
											+ e);
			}
		} else {
			System.err.println("Globals.getRawOptionValueListString() failed.  Unknown Option Tag="
								+ tag);
			// Trace it so we know who called us
			Thread.dumpStack();
		}
		return result;
	}
	
	
	
	/**
	 * Float and Boolean rows produce a null result here, and that null is what gets cached for
	 * them. When the cache is on, the cached slot replaces the local result at the end, so the
	 * return value is always the cached form.
	 */
	public final static String getOptionValueListString(
								String tag,
								boolean useDefault,
								boolean useExpandedCache) {
		Integer ptr = (Integer)optionPointers.get(tag);
		String result = null;

		if (ptr != null) {
			int idx = ptr.intValue();
			// A non-null cached entry is used as it stands, so later changes to the value or default
			// show up only after the entry is cleared. Every setter clears the entry for its own
			// option, and resetExpandedCache() clears them all.
			if (expandedCache[idx] != null && useExpandedCache) {
				// return the requested option value
			} else {
				Object obj = options[idx][OPTION_VALUE];
				if (obj == null && useDefault) {obj = options[idx][OPTION_DEFAULT];}
				// An unset option with no default returns null at once without filling its slot,
				// so it is recomputed on every call.
				if (obj == null) {return null;}
				try {
					if (options[idx][OPTION_DATATYPE] == String.class) {
						result = (String)obj;
					} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
						String[] list = (String[]) options[idx][OPTION_DATALIST];
						result = list[((Integer)obj).intValue()];
					}
				} catch (Exception e) {
					System.err.println("Globals.getOptionValueListString() failed.  Exception="
									+ e);
				}

				if (useExpandedCache) {
					// OPTION_EXPANDSTRING marks options whose text goes through expandAppxString(), and
					// OPTION_CREATEDIRS marks options that name a directory to create. The same checks
					// decide what is cached on the first read.
					if (options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE) {
						// Expand possible APPX symbols
						expandedCache[idx] = expandAppxString(result, false);
					} else {
						// Rows without the expansion flag cache their plain text, so a cached read
						// costs only the lookup.
						expandedCache[idx] = result;
					}

					if (options[idx][OPTION_CREATEDIRS] == Boolean.TRUE) {
						// Create the directory path as well
						Secure.createDirs(expandedCache[idx]);
					}
				}
			}

			// Every cached read ends here, whether the slot was just filled or already held a
			// value.
			if (useExpandedCache) {
				// Retrieve the cached expanded option value
				result = expandedCache[idx];
			}
		} else {
			System.err.println("Globals.getOptionValueListString() failed.  Unknown Option Tag="
								+ tag);
			// Trace it so we know who called us
			Thread.dumpStack();
		}
		return result;
	}


	
	
	/**
	 * Gives the stored value as plain text with no expansion, no cache and no directory creation;
	 * an Integer value of 30 gives "30". saveToIniFile() calls it with useDefault false, so only
	 * values set explicitly are written.
	 */
	public final static String getRawOptionValueString(String tag, boolean useDefault) {
		Integer ptr = (Integer)optionPointers.get(tag);
		String result = null;
		if (ptr != null) {
			int idx = ptr.intValue();
			Object obj = options[idx][OPTION_VALUE];
			if (obj == null && useDefault) {obj = options[idx][OPTION_DEFAULT];}
			if (obj == null) {return null;}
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
				System.err.println("Globals.getRawOptionValueString() failed.  Exception="
									+ e);
			}
		} else {
			System.err.println("Globals.getRawOptionValueString() failed.  Unknown Option Tag="
								+ tag);
			// Trace it so we know who called us
			Thread.dumpStack();
		}
		return result;
	}

	
	
	/**
	 * Three modes. With the cache on, text is converted, expanded if flagged, stored, and its
	 * directories created once; later calls return the stored text. With the cache off, expansion
	 * and directory creation still run on every call, but nothing is stored. An unknown tag is
	 * logged with a stack dump and gives null.
	 */
	public final static String getOptionValueString(
										String tag,
										boolean useDefault,
										boolean useExpandedCache) {
		Integer ptr = (Integer)optionPointers.get(tag);
		String result = null;
		
		if (ptr != null) {
			int idx = ptr.intValue();
			if (expandedCache[idx] != null && useExpandedCache) {
				// return the requested option value
			} else {
				Object obj = options[idx][OPTION_VALUE];
				if (obj == null && useDefault) {obj = options[idx][OPTION_DEFAULT];}
				// This returns before any caching, so an option with no value and no usable
				// default is recomputed, and returns null, on each call.
				if (obj == null) {return null;}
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
					System.err.println("Globals.getOptionValueString() failed.  Exception="
										+ e);
				}

				// The cache slot is filled only on this path; the slot for a row without the
				// expansion flag receives the plain text.
				if (useExpandedCache) {
					if (options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE) {
						// Expand possible APPX symbols
						expandedCache[idx] = expandAppxString(result, false);
					} else {
						expandedCache[idx] = result;
					}
	
					if (options[idx][OPTION_CREATEDIRS] == Boolean.TRUE) {
						// Create the directory path as well
						Secure.createDirs(expandedCache[idx]);
					}
				} else {
					// With the cache off, flagged rows are still expanded and still create their
					// directories, so loadFromIniFile(), which passes false, sees expanded paths.
					if (options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE) {
						// Expand possible APPX symbols
						result = expandAppxString(result, false);
					}

					if (options[idx][OPTION_CREATEDIRS] == Boolean.TRUE) {
						// Create the directory path as well
						Secure.createDirs(result);
					}
				}
			}

			// Taking the result from the slot makes the returned text identical to what later
			// cached reads will return.
			if (useExpandedCache) {
				// Retrieve the cached expanded option value
				result = expandedCache[idx];
			}
		} else {
			System.err.println("Globals.getOptionValueString() failed.  Unknown Option Tag="
								+ tag);
			// Trace it so we know who called us
			Thread.dumpStack();
		}
		return result;
	}
	




	/**
	 * All system property reads here go through Secure.getSystemProperty(). The table uses it for
	 * the userHome and clientHome defaults, so those two defaults are fixed when the class is
	 * initialized.
	 */
	private final static String getSysProp(String key) {
		return Secure.getSystemProperty(key);
	}


 	/**
 	 * Built by the first getDefaultEditInsets() call and cleared only by reset(), so changing the
 	 * edit inset options takes effect only after a reset.
 	 */
 	private static Insets defaultEditInsets = null;

	/**
	 * Besides Character.isISOControl(), which covers U+0000 to U+001F and U+007F to U+009F, the
	 * range from '!' through '(' also counts. So '#' and '(' give true, while space, ')' and 'A'
	 * give false.
	 */
	public static boolean isISOControl(char c) {
		if (Character.isISOControl(c)) {
			return true;
		} else if ((c > ' ') && (c <= '(' )) {
			return true;
		} else {
			return false;
		}
	}

	static public boolean isWindowsOS() {
		// The test is a case-sensitive substring search for "Windows" in the os.name property.
		if (System.getProperty("os.name").indexOf("Windows") != -1) {
			return true;
		} else {
		  return false;
		}
	}

	/**
	 * Fills the choice lists first so the property sheet sees current fonts, encodings and
	 * displays; this method passes true to PropertySheet, and the NoSave variants pass false.
	 */
	public final static void launchEditor() {
		Globals.populateScanLists();
		new PropertySheet(true, null);
	}

	public final static void launchEditorNoSave() {
		launchEditorNoSave(null);
	}

	/**
	 * A null section is passed on to PropertySheet unchanged.
	 */
	public final static void launchEditorNoSave(String section) {
		Globals.populateScanLists();
		new PropertySheet(false, section);
	}

	public final static String now(String format) {
		// Both the calendar and the formatter use the default time zone, so the text is local
		// time. A null format falls back to the same pattern as DATE_FORMAT_APPX_RAW.
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		SimpleDateFormat sdf;

		if (format == null) {
			sdf = new SimpleDateFormat("yyyyMMddHHmmssSS");
		} else {
			sdf = new SimpleDateFormat(format);
		}
		
		sdf.setTimeZone(TimeZone.getDefault());
		
		// The default pattern "yyyyMMddHHmmssSS" is 16 characters, so for example 2:03:04.05 pm on
		// Jan 2 gives "2024010214030405" and the cut keeps all of it. A caller's pattern that
		// formats to fewer than 16 characters is kept whole.
		String now = sdf.format(cal.getTime());
		now = now.substring(0,Math.min(16,now.length()));
		return now;
	}

	/**
	 * Replaces only the first match, and ignores case when finding it. A null target or search
	 * string returns the target unchanged, and a null newString deletes the match. For example,
	 * replace("a$(HOST)b$(host)", "$(host)", "x") gives "axb$(host)". An empty search string
	 * matches at index 0, so replace("abc", "", "X") gives "Xabc".
	 */
	public final static  String replace(String searchTarget, String searchString, String newString) {
		if (searchTarget == null || searchString == null) {
			return searchTarget;
		}

		// The index is found in the lower-cased copy but is applied to the original string, so the
		// two must have the same length for the cut to land on the match.
		int index = searchTarget.toLowerCase().indexOf(searchString.toLowerCase());

		if (index < 0) {
			return searchTarget;
		} else {
			String leftPart = "";
			String replacement = "" ;
			String rightPart = "";

			if (index > 0) {
				// We are not at the beginning
				leftPart = searchTarget.substring(0,index);
			}

			if (newString != null) {
				replacement = newString;
			}

			// When the match ends exactly at the end of the target, rightPart stays empty.
			if (index + searchString.length() < searchTarget.length()) {
				rightPart = searchTarget.substring(index + searchString.length());
			}

			return leftPart + replacement + rightPart;
		}
	}

	/**
	 * A new array discards every cached string at once, so the next cached read of each option
	 * recomputes its text, expands it and creates its directories again.
	 */
	public final static void resetExpandedCache() {
		expandedCache = new String[options.length];
	}

	/**
	 * Clears the edit insets, creates a new instance (so the INI path, the INI object and the
	 * server constants start over), rebuilds the tag map and empties the cache. Values already set
	 * in the static table survive, as do currentGC and the encodings array.
	 */
	public final static void reset() {
		defaultEditInsets = null;
		currentGlobals = new Globals();
		optionPointers = new Hashtable<Object, Integer>();
		// If two rows share a tag, the later row's index wins, so the earlier row can no longer be
		// reached by tag.
		for (int i = 0; i < options.length; i++) {
			optionPointers.put(options[i][OPTION_TAG], new Integer(i));
		}
		resetExpandedCache();
	}

	public static final void save(String profileName) {
		// saveToIniFile() uses the ini field, which only loadFromIniFile() creates, so a
		// successful setIniFile() must come before any save.
		Globals.getCurrentGlobals().saveToIniFile(profileName, false);
	}

	public static final void save(String profileName, boolean forceUpdate) {
		// The forceUpdate argument is passed through unchanged; saveToIniFile() decides which rows
		// to write from each row's force-save flag and from iniFileLoaded.
		Globals.getCurrentGlobals().saveToIniFile(profileName, forceUpdate);
	}

	public static void setCurrentGlobals(Globals currentGlobals) {
		// Replaces the current instance only; the tag map and the cache are left as they are.
		Globals.currentGlobals = currentGlobals;
	}

	public final static void setIniFile(String iniFile, String profileName) {
		// reset() already creates the instance, so the next call only returns it. The path must be
		// stored before loadFromIniFile(), which reads it back through getIniFile().
		Globals.reset();
		Globals.getCurrentGlobals();
		Globals.currentGlobals.iniFile = iniFile;
		Globals.currentGlobals.loadFromIniFile(profileName);
	}

	/**
	 * A non-null value is parsed by type, as in setOptionValue(), but the force-save flag is left
	 * alone, and an empty string is parsed rather than treated as clear. For an Integer row, ""
	 * throws, and the error is caught with the old value kept.
	 */
	public final static void setOptionOldValue(String tag, String value) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (value==null) {
				// A null value restores OPTION_OLD_VAL as the current value, which is a different
				// column from OPTION_DEFAULT.
				options[idx][OPTION_VALUE] = options[idx][OPTION_OLD_VAL];
			} else {
				try {
					if (options[idx][OPTION_DATATYPE] == String.class) {
						options[idx][OPTION_VALUE] = value;
					} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
						options[idx][OPTION_VALUE] = new Integer(value);
					} else if (options[idx][OPTION_DATATYPE] == Float.class) {
						options[idx][OPTION_VALUE] = new Float(value);
					} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
						options[idx][OPTION_VALUE] = new Boolean(value);
					}
				} catch (Exception e) {
					System.err.println("Globals.setOptionOldValue() failed.  Exception="
										+ e);
				}
			}
		} else {
			System.err.println("Globals.setOptionOldValue() failed.  Unknown Option Tag="
								+ tag);
			// Trace it so we know who called us
			Thread.dumpStack();
		}
	}
	
	/**
	 * Non-forced form: the force-save flag is copied from the row's auto-save flag.
	 */
	public final static void setOptionValue(String tag, boolean value) {
		setOptionValue(tag, value, false);
	}
	
	/**
	 * With force, the row is marked to be written on the next save. Without it, the flag is reset
	 * to the auto-save flag, which can unmark a row that an earlier call forced. String rows
	 * receive "true" or "false", Integer rows 1 or 0, and Float rows 1.0 or 0.0.
	 */
	public final static void setOptionValue(String tag, boolean value, boolean force) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (force) {
				options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			} else {
				options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					options[idx][OPTION_VALUE] = value + "";
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					options[idx][OPTION_VALUE] = new Integer((value) ? 1 : 0);
				} else if (options[idx][OPTION_DATATYPE] == Float.class) {
					options[idx][OPTION_VALUE] = new Float((value) ? 1 : 0);
				} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
					options[idx][OPTION_VALUE] = new Boolean(value);
				}
			} catch (Exception e) {
				System.err.println("Globals.setOptionValue() failed.  Exception="
									+ e);
			}
		} else {
			System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="
								+ tag);
		}
	}
	
	/**
	 * Non-forced form of the float setter.
	 */
	public final static void setOptionValue(String tag, float value) {
		setOptionValue(tag, value, false);
	}
	
	/**
	 * Integer rows take the value truncated toward zero, so 2.9 gives 2 and -2.9 gives -2. String
	 * rows take Java's float text, so 2f gives "2.0". Boolean rows are true for any nonzero value,
	 * so 0.1 stores true, even though reading a Float value of 0.1 as boolean gives false.
	 */
	public final static void setOptionValue(String tag, float value, boolean force) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (force) {
				options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			} else {
				options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					options[idx][OPTION_VALUE] = value + "";
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					options[idx][OPTION_VALUE] = new Integer((int)value);
				} else if (options[idx][OPTION_DATATYPE] == Float.class) {
					options[idx][OPTION_VALUE] = new Float(value);
				} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
					options[idx][OPTION_VALUE] = new Boolean((value != 0) ? true : false);
				}
			} catch (Exception e) {
				System.err.println("Globals.setOptionValue() failed.  Exception="
									+ e);
			}
		} else {
			System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="
								+ tag);
		}
	}
	
	/**
	 * Non-forced form of the int setter.
	 */
	public final static void setOptionValue(String tag, int value) {
		setOptionValue(tag, value, false);
	}
	
	/**
	 * String rows store the decimal text, so 5 gives "5", Float rows store 5.0, and Boolean rows
	 * are true for any nonzero value.
	 */
	public final static void setOptionValue(String tag, int value, boolean force) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (force) {
				options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			} else {
				options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					options[idx][OPTION_VALUE] = value + "";
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					options[idx][OPTION_VALUE] = new Integer(value);
				} else if (options[idx][OPTION_DATATYPE] == Float.class) {
					options[idx][OPTION_VALUE] = new Float(value);
				} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
					options[idx][OPTION_VALUE] = new Boolean((value != 0) ? true : false);
				}
			} catch (Exception e) {
				System.err.println("Globals.setOptionValue() failed.  Exception="
								+ e);
			}
		} else {
			System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="
								+ tag);
		}
	}

	/**
	 * Non-forced form; this is the overload used by loadFromIniFile(), setProp() and
	 * setServerConstants().
	 */
	public final static void setOptionValue(String tag, String value) {
		setOptionValue(tag, value, false);
	}
	
	/**
	 * Swaps only the choice array. The stored value and the cache slot are untouched, and an
	 * unknown tag is skipped without a message.
	 */
	private final static void setOptionList(String tag, String newList[]) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			options[idx][OPTION_DATALIST] = newList;
		}
	}

	/**
	 * String rows store the text itself. Integer rows store the index of the first choice equal to
	 * the value, so if the value equals list[2], the number 2 is stored. Float and Boolean rows
	 * ignore a non-empty value, although the cache and the force-save flag have already been
	 * updated. A null list throws, and the exception is caught and logged.
	 */
	public final static void setOptionListValue(String tag, String value, boolean force) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (force) {
				options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			} else {
				options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
			}
			// A null or empty value clears the set value, so readers fall back to the default.
			if (value == null || value.length() == 0) {
				options[idx][OPTION_VALUE] = null;
			} else {
				try {
					if (options[idx][OPTION_DATATYPE] == String.class) {
						options[idx][OPTION_VALUE] = value;
					} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
						String[] list = (String[]) options[idx][OPTION_DATALIST];
						// The value is looked up by exact, case-sensitive match against the list
						// of choices. If nothing matches, the old value stays; if the
						// list holds a null entry, the exception is caught and logged.
						for (int i = 0; i < list.length; i++) {
							if (list[i].equals(value)) {
								options[idx][OPTION_VALUE] = new Integer(i);
								break;
							}
						}
					}
				} catch (Exception e) {
					System.err.println("Globals.setOptionListValue() failed.  Exception="
										+ e);
				}
			}
		} else {
			System.err.println("Globals.setOptionListValue() failed.  Unknown Option Tag="
								+ tag);
		}
	}
	
	
	/**
	 * The cache slot and the force-save flag are updated before parsing, so even a value that
	 * fails to parse marks the row for saving. Boolean text other than "true", ignoring case,
	 * stores false, and Integer text such as "1.5" throws and is caught.
	 */
	public final static void setOptionValue(String tag, String value, boolean force) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (force) {
				options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			} else {
				options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
			}
			// A null or empty string clears the value instead of being parsed. Text that does not
			// parse as a number leaves the old value, and the error is logged.
			if (value == null || value.length() == 0) {
				options[idx][OPTION_VALUE] = null;
			} else {
				try {
					if (options[idx][OPTION_DATATYPE] == String.class) {
						options[idx][OPTION_VALUE] = value;
					} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
						options[idx][OPTION_VALUE] = new Integer(value);
					} else if (options[idx][OPTION_DATATYPE] == Float.class) {
						options[idx][OPTION_VALUE] = new Float(value);
					} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
						options[idx][OPTION_VALUE] = new Boolean(value);
					}
				} catch (Exception e) {
					System.err.println("Globals.setOptionValue() failed.  Exception="
										+ e);
				}
			}
		} else {
			System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="
							+ tag);
		}
	}
	/**
	 * Held per instance, so reset() drops the table, while option values that setServerConstants()
	 * copied from it stay in the static option table.
	 */
	private Hashtable<String,String> serverConstants = null;
	/**
	 * Set once by the first getGraphicsConfiguration() call and never cleared, not even by
	 * reset(), so later changes to displayNumber do not move it.
	 */
	private static GraphicsConfiguration currentGC = null;
	/**
	 * newInstance() rebuilds a command line from these two fields, so both must be set beforehand;
	 * dumpArgs() iterates args directly.
	 */
	private static String[] args = null;
	private static String launchName = null;


	/**
	 * Returns the stored table itself, or null before setServerConstants() is called or after
	 * reset().
	 */
	public Hashtable<String,String> getServerConstants() {
		return serverConstants;
	}

	/**
	 * Reads every option from the profile's sections, using each option's current value as the
	 * fallback, so options missing from the file keep their value. A null profile name takes the
	 * profile named under "Default:", or "Default"; the profileName option holds the name taken.
	 */
	private final void loadFromIniFile(String profileName) {
		// Section names are formed as profile plus ":" plus the row's section, so profile
		// "Default" and section "Startup" read "Default:Startup". Each value goes through the
		// non-forced string setter, which resets every row's force-save flag to its auto-save
		// flag. An empty string read from the file clears the value. A tag listed in two sections
		// is stored by tag, so both reads land in the row that the tag map points to.
		ini = new INIFile();
		// Whether the file loaded is kept for saveToIniFile(), which writes every row when it is
		// false.
		iniFileLoaded = ini.setIniFileName(Globals.getIniFile());
		if (profileName == null) {
			profileName = ini.getIniString("Default:","profileName","Default");
		}
		// profileName is set before the loop, but the loop also reads the profileName row, so an
		// entry for it in the profile's Startup section replaces this value.
		setOptionValue("profileName", profileName);
		String profile = profileName + ":";
		int optionCount = options.length;
		for (int i = 0;i < optionCount; i++) {
			String section = profile + getOptionSection(i);
			String keyword = getOptionTag(i);
			// The fallback is the current explicit value without the default, expanded if the row
			// is flagged, so an option absent from the file keeps whatever was set before loading,
			// and one never set becomes null.
			String datavalue = ini.getIniString(section,keyword,getOptionValueString(keyword,false,false));
			setOptionValue(keyword,datavalue);
		}
	}

	/**
	 * A null profile writes to "Default:" sections. A row is touched only when it is marked for
	 * saving, or on every row when the INI file did not load. Header rows and lastPassword are
	 * skipped, and all the changes are written with one ini.save() at the end.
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
				if (keyword.charAt(0) != '[' && !keyword.equals("lastPassword")) {  // No passwords saved.
					String datavalue;
					if (getOptionForceSave(i)) {
						datavalue = getRawOptionValueString(keyword,false);
						// A value equal to the default's text, or an empty value, is passed as
						// null. autoDeleteTimer set to 30 matches its default "30" and gives null,
						// while 45 gives "45". Rows written only because the file did not load
						// always get null.
						if (datavalue != null && datavalue.equals(getOptionDefaultValueString(keyword))) {
							datavalue = null;
						}
						if (datavalue != null && datavalue.length() == 0) {
							datavalue = null;
						}
					} else {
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
		// A null table is stored and the method returns without calling loadEncodings(), so any
		// encodings loaded earlier stay in use. Each key found is stored through the non-forced
		// string setter, and the encodings array is then rebuilt from the options.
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
	 * The first pass counts the tokens to size the array, and the second fills it with the same
	 * tokenizer, so both passes agree. Quotes are kept in the tokens: the text abc 'd e' "f" gives
	 * abc, 'd e' and "f". Null or blank input gives null.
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
			// The token is always a prefix of workString, because workString is already trimmed
			// and parseFirstQuotedString() trims without shifting it. Cutting by the token's
			// length therefore drops exactly that token.
			workString = workString.substring(workToken.length()).trim();
		}
		return result;
	}

	/**
	 * Null or blank input gives 0; otherwise tokens are counted with the same step as
	 * parseQuotedStrings().
	 */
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
	 * Scans from the start until whitespace outside quotes. A quote character opens a quote, only
	 * the same character closes it, and the other kind inside counts as an ordinary character. So
	 * a"b c"d e gives a"b c"d, and 'it"s' x gives 'it"s'. An unclosed quote runs to the end of the
	 * text.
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
	 * Removes one layer of matching outer quotes only, so "abc" gives abc, and 'abc" stays
	 * unchanged. A single quote character on its own both starts and ends with a quote, and
	 * Math.max keeps the end index at 1, giving an empty string.
	 */
	public final static String stripQuotesFromString(String sourceString) {
		if (sourceString == null) {
			return null;
		}
		if ((sourceString.startsWith("'") && sourceString.endsWith("'"))
			|| (sourceString.startsWith("\"") && sourceString.endsWith("\""))
			) {
			return sourceString.substring(1,Math.max(1,sourceString.length()-1)); 
		}
		return sourceString;
	}

	/**
	 * After the outer layer is removed, every remaining double quote is deleted, then every single
	 * quote. For example, "a'b"c" becomes a'b"c, then a'bc, then abc.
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
	 * Built once from the four edit inset options and cached until reset(). With the defaults 0,
	 * 1, 0 and 0 this is 1 pixel on the left and 0 elsewhere. The same mutable object is returned
	 * to every caller.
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

	/**
	 * Fetched from the graphics environment on each call, independently of the fontList array
	 * installed in the baseFontName row.
	 */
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
			// displayNumber is a String row, so this parses its text; text that does not parse
			// reads as 0 and takes the out-of-range branch.
			currentDisplayNumber = getOptionValueInteger("displayNumber");
			if (currentDisplayNumber < 1 || currentDisplayNumber > gDevs.length) {
				System.err.println("Display number "+currentDisplayNumber+" out of range, setting to display 1");
				currentDisplayNumber = 1;
				// The int setter stores the text "1" in this String row and does not force a save,
				// so the correction persists only if the row is saved later.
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
		// Returns the stored array itself, or null if setArgs() was never called.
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
		// Relaunches with the saved launch arguments instead of new ones.
		newInstance(null);
	}
	
	/**
	 * Builds a command line from the quoted launchName followed by the given arguments, or the
	 * saved ones when newArgs is null. Each missing setting is then appended from the last login.
	 * lastTab, launchName and args must be set, because each is used without a null check. lastTab
	 * equal to "remote", ignoring case, chooses the remote branch, and any other text chooses the
	 * local one.
	 */
	public static void newInstance(String newArgs) {
		// Passwords are masked before logging.
		String logArgs = dumpArgs(args).replaceAll("(?i)(-remotePassword=)\\S*", "$1****");
		String logNewArgs = String.valueOf(newArgs).replaceAll("(?i)(-remotePassword=)\\S*", "$1****");
		System.err.println("newInstance() launchName=["+launchName+"], args=["+logArgs+"], newArgs=["+logNewArgs+"]");
		String argString = newArgs==null?dumpArgs(args):newArgs;
		// Presence checks are case-insensitive substring searches, so any argument that contains
		// "-remoteUser", even as part of a longer word, stops that option from being appended.
		String argStringUC = argString.toUpperCase();
		if ( getOptionValueString("lastTab").equalsIgnoreCase("remote")
		   ) {
			// A launchName that already ends in a quote is used as it stands; otherwise it is
			// wrapped in quotes, as in the local branch.
			String runString = (launchName.endsWith("\"") ? launchName : "\"" + launchName + "\"") + " " + argString;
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
				runString += " " + "-remotePassword=" + getOptionValueString("lastPassword");
			}
			// Both branches hand the finished command line to LocalPrint.startWindowsDocument();
			// the saved args begin with a space from dumpArgs(), so two spaces follow the name.
			LocalPrint.startWindowsDocument(runString);
		} else {
			String runString = null;
			// launchName may or may not include quotes.  End of string will tell us. 
			if (launchName.endsWith("\"")) {
				runString = launchName + " " + argString;
			} else {
				runString = "\"" + launchName + "\"" + " " + argString;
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
	 * Each argument is prefixed with one space and nothing is re-quoted, so {"a", "b"} gives " a
	 * b", an argument containing spaces splits apart when the line is run again, and an empty
	 * array gives "".
	 */
	private static String dumpArgs(String[] argList) {
		String result = "";
	    for (String arg:argList) {
	        result += " " + arg;
	    }
	    return result;
	}
	/**
	 * Splits at the first '=' only, so "themeName=dark" sets themeName to "dark", and "a=b=c" sets
	 * tag a to "b=c". Text with no '=' or with '=' first is ignored, and an empty value clears the
	 * option.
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
		// Until loadEncodings() has run, the type is ignored and the character encoding is
		// returned. After that, the type must be 0 through 4, or an ArrayIndexOutOfBoundsException
		// follows.
		if (encodings == null) {
			return getOptionValueString("characterEncoding");
		}
		return encodings[type];
	}
	
	/**
	 * Reads go through the cached string getter. If the server supplied only ENCODING_RAW, slot 1
	 * takes that value while slots 2 to 4 fall back to the character encoding, whose default is
	 * "windows-1252".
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
	 * Encodes and decodes the text and compares the result with the original. getBytes() replaces
	 * characters the charset cannot map, so such text decodes differently and gives false. An
	 * unknown encoding name throws, and the exception is caught. Both failure paths write to
	 * CharView.currentView, which must not be null there.
	 */
	public static boolean validateEncodedString(String value, int enc) {
		String encoding = getEncodingFor(enc);

		try {
			byte[] testBytes = value.getBytes(encoding);
			String testString = new String(testBytes,encoding);
			if (testString.equals(value)) {
				return true;
			} else {
				// The status line names both the value and the encoding so the user can see which
				// field text failed.
				CharView.currentView.setStatusText("'"+value+"' is not valid for '"+encoding+"' encoding.");
				return false;
			}
		} catch (Exception ex) {
			CharView.currentView.setStatusText("Exception='"+ex.getMessage());
			return false;
		}
	}

    /** Current Display number */
    private static         int currentDisplayNumber = 1;
    /** Cached list of character encodings */
    private static         String[] encodings = null;
}
/*---------------------------END OF SOURCE----------------------------------------------------------------------------*/
