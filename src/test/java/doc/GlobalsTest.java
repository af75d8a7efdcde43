/*
 * Tests of the static option store in Globals, covering typed reads and writes by tag and
 * rejection of bad text. Also covered are $(name) expansion, folder creation for path options,
 * quote-aware splitting, server encodings, the debug mask, display and toolbar sizes, and which
 * options the editor lists. All tests share one global state loaded once, and most set each option
 * they read before reading it, since no test puts the values back.
 */
package doc;

import static org.junit.jupiter.api.Assertions.*;

import debug.AppxDebug;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GlobalsTest {

	@BeforeAll
	static void load() {
		// Points Globals at a file that does not exist, so nothing is read from disk and options
		// keep the values they start with.
		Globals.setIniFile("target/globals/missing.ini", null);
	}

	@Test
	void typedOptionsConvertByTag() {
		// screenRows starts at 21; the text "30" then reads back as the float 30 and as the raw
		// text "30".
		assertEquals(21, Globals.getOptionValueInteger("screenRows"));
		Globals.setOptionValue("screenRows", "30");
		assertEquals(30f, Globals.getOptionValueFloat("screenRows"));
		assertEquals("30", Globals.getRawOptionValueString("screenRows", true));
		Globals.setOptionValue("screenAspect", 2.9f);
		// A float stored in an Integer option is cut, not rounded: 2.9 reads as 2.
		assertEquals(2, Globals.getOptionValueInteger("screenAspect"));
		Globals.setOptionValue("autoSelect", 0);
		// The number 0 stored in a Boolean option reads as false.
		assertFalse(Globals.getOptionValueBoolean("autoSelect"));
		Globals.setOptionValue("remoteUser", true);
		assertEquals("true", Globals.getOptionValueString("remoteUser"));
		Globals.setOptionListValue("debugLogLevel", "Error", false);
		// The level is stored as its index in AppxDebug.severityText: Trace 0, Debug 1, Info 2,
		// Notice 3, Warning 4, Error 5.
		assertEquals(5, Globals.getOptionValueInteger("debugLogLevel"));
		assertEquals("Error", Globals.getRawOptionValueListString("debugLogLevel", true));
		// A null value, as Main.setArg passes for a bare old flag, turns a Boolean option on; with
		// a value, that value is stored, as 9000 for remotePort.
		Globals.setOptionOldValue("embedApplet", null);
		assertTrue(Globals.getOptionValueBoolean("embedApplet"));
		Globals.setOptionOldValue("remotePort", "9000");
		assertEquals(9000, Globals.getOptionValueInteger("remotePort"));
		// Only the first '=' splits the pair, so the value keeps the rest, "a=b".
		Globals.setProp("userData=a=b");
		assertEquals("a=b", Globals.getOptionValueString("userData"));
	}

	@Test
	void badTextOrUnknownTagChangesNothing() {
		// A known good value is set first so that each rejected input below can be seen to leave
		// it at 20.
		Globals.setOptionValue("memoryCheckTimer", "20");
		Globals.setOptionValue("memoryCheckTimer", "abc");
		// "NoSuchLevel" is not in the list, so debugNotifyLevel is expected to keep 6, the index
		// of Fatal.
		Globals.setOptionListValue("debugNotifyLevel", "NoSuchLevel", true);
		// An empty name before '=' names no option.
		Globals.setProp("=memoryCheckTimer");
		Globals.setOptionValue("noSuchOption", "1");
		assertEquals(20, Globals.getOptionValueInteger("memoryCheckTimer"));
		assertEquals(6, Globals.getOptionValueInteger("debugNotifyLevel"));
		// An unknown tag gets no value at all, so reading it gives null.
		assertNull(Globals.getOptionValue("noSuchOption"));
		// An empty string puts the option back to its default, 15 for memoryCheckTimer.
		Globals.setOptionValue("memoryCheckTimer", "");
		assertEquals(15, Globals.getOptionValueInteger("memoryCheckTimer"));
	}

	@Test
	void expandsAliasesOptionsPropertiesAndSlashes() {
		// With lastTab "remote", $(host) takes remoteHost and $(port) takes remotePort,
		// $(pathname) gives enginePath and $(pid) gives lastPid. A system property name expands to
		// its value, and an unknown name stays as written.
		Globals.setOptionValue("lastTab", "remote");
		Globals.setOptionValue("remoteHost", "host1");
		Globals.setOptionValue("runDatabase", "db");
		Globals.setOptionValue("enginePath", "/engine");
		Globals.setOptionValue("lastPid", "7");
		Globals.setOptionValue("remotePort", 8060);
		assertEquals("host1 db 8060 /engine 7 " + System.getProperty("java.version") + " $(noSuch)",
			Globals.expandAppxString("$(host) $(runDatabase) $(port) $(pathname) $(pid) $(java.version) $(noSuch)", false));
		// With true as the second argument, backslashes become slashes: "/engine\bin" gives
		// "/engine/bin".
		assertEquals("/engine/bin", Globals.expandAppxString("$(pathname)\\bin", true));
		// $(now) expands to 16 digits and $(rndByte) to three; now() takes a date pattern, four
		// digits for "yyyy".
		assertTrue(Globals.expandAppxString("$(now)", false).matches("\\d{16}"));
		assertTrue(Globals.now("yyyy").matches("\\d{4}"));
		assertTrue(Globals.expandAppxString("$(rndByte)", false).matches("\\d{3}"));
		Globals.setOptionValue("lastTab", "Local");
		// With lastTab "Local", $(host) expands to localhost rather than remoteHost.
		assertEquals("localhost", Globals.expandAppxString("$(host)", false));
	}

	@Test
	void readingAFolderOptionCreatesTheFolder() {
		File root = new File("target/globals/cache").getAbsoluteFile();
		Globals.setOptionValue("lastTab", "remote");
		Globals.setOptionValue("cacheRoot", root.getPath());
		Globals.setOptionValue("remoteHost", "h");
		Globals.setOptionValue("remotePort", 1);
		// Clears expanded values cached from before, so cachePath is built again from the new
		// cacheRoot, host and port.
		Globals.resetExpandedCache();
		String path = Globals.getOptionValueString("cachePath");
		// cachePath is cacheRoot, then host, then port, as root/h/1, and reading it makes that
		// folder on disk.
		assertEquals(root + File.separator + "h" + File.separator + "1", path);
		assertTrue(new File(path).isDirectory());
	}

	@Test
	void splitsQuotedCommandLines() {
		// Runs of spaces separate words and quotes of either kind group spaces, keeping the quote
		// marks and any quote of the other kind inside.
		String line = "  \"a b\"  c 'd \" e' ";
		assertArrayEquals(new String[] {"\"a b\"", "c", "'d \" e'"}, Globals.parseQuotedStrings(line));
		assertEquals(3, Globals.countQuotedStrings(line));
		// A blank line gives null rather than an empty array.
		assertNull(Globals.parseQuotedStrings("   "));
		// An unclosed quote runs to the end of the text and keeps its opening mark.
		assertEquals("'x y", Globals.parseFirstQuotedString("'x y"));
		assertEquals("a b", Globals.stripQuotesFromString("\"a b\""));
		// Quotes are stripped only when the first and last marks match; a lone quote gives the
		// empty string.
		assertEquals("'a\"", Globals.stripQuotesFromString("'a\""));
		assertEquals("", Globals.stripQuotesFromString("'"));
		// Every quote mark of both kinds is removed, wherever it stands.
		assertEquals("its", Globals.stripAllQuotesFromString("\"it's\"\"\""));
	}

	@Test
	void serverConstantsSetEncodingsAndTheRestFallBack() {
		// Only RAW and NETWORK come from the server; NATIONAL and UCODE32 fall back to
		// windows-1252.
		Hashtable<String, String> constants = new Hashtable<String, String>();
		constants.put("ENCODING_RAW", "UTF-8");
		constants.put("ENCODING_NETWORK", "ISO-8859-1");
		Globals.getCurrentGlobals().setServerConstants(constants);
		assertEquals("UTF-8", Globals.getEncodingFor(Globals.ENCODING_RAW));
		assertEquals("ISO-8859-1", Globals.getEncodingFor(Globals.ENCODING_NETWORK));
		assertEquals("windows-1252", Globals.getEncodingFor(Globals.ENCODING_NATIONAL));
		assertEquals("windows-1252", Globals.getEncodingFor(Globals.ENCODING_UCODE32));
		// UTF-8 can hold U+0100, so text in the RAW encoding passes the check.
		assertTrue(Globals.validateEncodedString("\u0100", Globals.ENCODING_RAW));
	}

	@Test
	void debugMaskHasOneBitForEachLogOptionThatIsOn() {
		// Every LogOptions option is turned off first, so only the one set below adds a bit.
		for (int i : Globals.getOptionMapping("LogOptions")) {
			Globals.setOptionValue(Globals.getOptionTag(i), false);
		}
		Globals.setOptionValue("logBitsRecv", true);
		Globals.updateDebugMask();
		// logBitsRecv maps to bit 128 and logBitsSent to bit 64.
		assertEquals(128, AppxDebug.debugMask);
		Globals.setOptionValue("logBitsRecv", false);
		Globals.setOptionValue("logBitsSent", true);
		Globals.updateDebugMask();
		assertEquals(64, AppxDebug.debugMask);
	}

	@Test
	void displayInsetsAndToolbarHeights() {
		// Display 5 is expected to fall back to the first screen device and the option to be
		// rewritten to 1.
		Globals.setOptionValue("displayNumber", "5");
		assertSame(GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0].getDefaultConfiguration(),
			Globals.getGraphicsConfiguration());
		assertEquals(1, Globals.getOptionValueInteger("displayNumber"));
		Globals.setOptionValue("editInsetTop", 2);
		// Only the top inset is set; the expected left inset is 1 and bottom and right are 0.
		assertEquals(new Insets(2, 1, 0, 0), Globals.getDefaultEditInsets());
		Globals.setOptionValue("toolbarIconSize", "Small");
		Globals.setOptionValue("toolbarStyle", "Icons");
		// Small icons alone give 16 and Large icons with text give 48; an unknown size gives an
		// icon height of 24; text alone gives 16.
		assertEquals(16, Globals.getToolbarContentHeight());
		Globals.setOptionValue("toolbarIconSize", "Large");
		Globals.setOptionValue("toolbarStyle", "Both");
		assertEquals(48, Globals.getToolbarContentHeight());
		Globals.setOptionValue("toolbarIconSize", "Odd");
		assertEquals(24, Globals.getToolbarIconHeight());
		Globals.setOptionValue("toolbarStyle", "Text");
		assertEquals(16, Globals.getToolbarContentHeight());
	}

	@Test
	void editorListsShowHiddenOptionsOnlyOnRequestAndNeverThePassword() {
		Globals.setOptionValue("showExperimental", false);
		// While showExperimental is off, the Experimental section has no mapping; turning it on
		// adds 45 options to the count.
		assertNull(Globals.getOptionMapping("Experimental"));
		int shown = Globals.getOptionCount();
		Globals.setOptionValue("showExperimental", true);
		int[] lastLogin = Globals.getOptionMapping("LastLogin");
		assertEquals(Globals.getOptionCount("LastLogin"), lastLogin.length);
		// The section's count matches its mapping length, and lastPassword is not in the mapping.
		assertTrue(Arrays.stream(lastLogin).noneMatch(i -> Globals.getOptionTag(i).equals("lastPassword")));
		assertEquals(shown + 45, Globals.getOptionCount());
		assertTrue(Globals.getOptionEditable("screenRows"));
	}
}
