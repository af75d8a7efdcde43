/*
 * Starts the program once, before every test, with a preferences file in the user's home folder
 * and a mix of new tags, old flags and one unknown name, capturing standard error. The tests then
 * check the profile that was loaded, the windows opened, the file the editor saves, the status
 * line and a relaunched process.
 */
package doc;

import static org.junit.jupiter.api.Assertions.*;

import debug.AppxDebug;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Optional;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import view.CharView;

class MainTest {
	static String errors;
	static File ini;

	@BeforeAll
	static void start() throws Exception {
		// The start reads this file. Its Default: section names the profile Work, whose Startup
		// section sets screenRows to 30.
		ini = new File(System.getProperty("user.home"), ".appx/preferences.ini");
		ini.getParentFile().mkdirs();
		Files.writeString(ini.toPath(), "[Default:]\nprofileName=Work\n\n[Work:Startup]\nscreenRows=30\n");
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Standard error is captured so the unknown-argument message can be checked; finally
		// restores it even if main throws.
		System.setErr(new PrintStream(captured, true));
		try {
			// -host and -datescan are old flags for remoteHost and showDateScans; -datescan has no
			// value, which turns the option on.
			Main.main(new String[] {"-initialFontSize=16", "-host=example", "-datescan", "-logBitsRecv=true",
				"-logConsoleToFile=false", "-noSuchOption=1", "-lastTab=Local"});
		} finally {
			System.setErr(err);
		}
		errors = captured.toString();
	}

	@Test
	void startLoadsProfileAppliesArgumentsAndOpensWindows() throws Exception {
		assertEquals(30, Globals.getOptionValueInteger("screenRows"));
		assertTrue(CharView.currentView.isShowing());
		PropertySheet sheet = Windows.openSheet();
		assertEquals("16", Windows.find(sheet, JTextField.class, "initialFontSize").getText());
		assertEquals("example", Windows.find(sheet, JTextField.class, "remoteHost").getText());
		assertTrue(Windows.find(sheet, JCheckBox.class, "showDateScans").isSelected());
		assertTrue(Windows.find(sheet, JCheckBox.class, "logBitsRecv").isSelected());
		assertEquals(128, AppxDebug.debugMask);
		assertTrue(errors.contains("Unknown Option Tag=noSuchOption"), errors);
		// The editor saves under the profile that the start read
		Windows.onEdt(() -> {
			// Swing parts are driven on the event thread; OK applies screenRows 31 and saves.
			Windows.find(sheet, JTextField.class, "screenRows").setText("31");
			Windows.find(sheet, JButton.class, "OK").doClick();
		});
		// screenRows is replaced in place, and lastTab from the arguments goes to a new
		// Work:LastLogin section added after a blank line.
		assertEquals("[Default:]\nprofileName=Work\n\n[Work:Startup]\nscreenRows=31\n\n[Work:LastLogin]\nlastTab=Local\n",
			Files.readString(ini.toPath()));
	}

	@Test
	void anEncodingThatCannotHoldTheTextReportsInTheStatusLine() {
		// U+0100 does not fit windows-1252, so the check fails and its message shows in the main
		// window's status label.
		assertFalse(Globals.validateEncodedString("\u0100", Globals.ENCODING_NONE));
		assertNotNull(Windows.find(CharView.currentView, JLabel.class, "is not valid for 'windows-1252' encoding."));
	}

	@Test
	void newInstanceStartsTheProgramAgainWithLocalOptions() throws Exception {
		// With no arguments, the relaunch gets the first arguments again plus -connectMode=local
		// and -enginePath, which is "null" here.
		Globals.newInstance();
		Optional<ProcessHandle> child = Optional.empty();
		// Polls up to 200 times at 100 ms, about 20 seconds, for a child process whose arguments
		// include doc.Main.
		for (int tries = 0; tries < 200 && child.isEmpty(); tries++) {
			Thread.sleep(100);
			child = ProcessHandle.current().descendants().filter(p -> p.info().arguments()
				.map(a -> List.of(a).contains("doc.Main")).orElse(false)).findFirst();
		}
		assertTrue(child.isPresent());
		List<String> args = List.of(child.get().info().arguments().get());
		// The child is stopped before the assertion, so it does not keep running if the assertion
		// fails.
		child.get().destroy();
		assertEquals(List.of("-initialFontSize=16", "-host=example", "-datescan", "-logBitsRecv=true",
			"-logConsoleToFile=false", "-noSuchOption=1", "-lastTab=Local", "-connectMode=local", "-enginePath=null"),
			args.subList(args.indexOf("doc.Main") + 1, args.size()));
	}
}
