/*
 * Drives the preferences editor through its window and checks the option values and the file it
 * writes. Each test starts from its own fresh file, named after the test method. It opens the full
 * sheet or the Startup-only one and changes editors on the event thread.
 */
package doc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;

class PropertySheetTest {
	File ini;

	@BeforeEach
	void load(TestInfo test) {
		ini = new File("target/sheets/" + test.getTestMethod().get().getName() + ".ini");
		// Deleting the file first lets a saving test compare the whole new file exactly, and lets
		// the others check that no file was made.
		ini.delete();
		reload();
	}

	/** Back to the defaults, then the preferences file */
	void reload() {
		Globals.getCurrentGlobals();
		for (String tag : new String[] {"autoTabOut", "toolbarIconSize", "debugNotifyLevel", "initialFontSize"}) {
			// An empty value puts each option these tests change back to its default before the
			// file is read.
			Globals.setOptionValue(tag, "");
		}
		Globals.setIniFile(ini.getPath(), null);
	}

	@Test
	void fullSheetAppliesChangedRowsAndSavesThem() throws Exception {
		// launchEditor opens a sheet that saves on OK; launchEditorNoSave opens one section that
		// does not.
		Globals.launchEditor();
		PropertySheet sheet = Windows.openSheet();
		assertNotNull(Windows.find(sheet, JTextField.class, "colorWindowBg"));
		Windows.onEdt(() -> {
			Windows.find(sheet, JCheckBox.class, "autoTabOut").setSelected(false);
			Windows.find(sheet, JComboBox.class, "toolbarIconSize").setSelectedItem("Small");
			Windows.find(sheet, JComboBox.class, "debugNotifyLevel").setSelectedItem("Warning");
			Windows.find(sheet, JTextField.class, "initialFontSize").setText("16");
			Windows.find(sheet, JButton.class, "OK").doClick();
		});
		assertFalse(sheet.isDisplayable());
		// Only the four changed rows are written; debugNotifyLevel is stored as 4, the index of
		// Warning.
		assertEquals("[Default:Options]\nautoTabOut=false\ntoolbarIconSize=Small\n\n[Default:Startup]\ninitialFontSize=16\n\n"
			+ "[Default:Debug]\ndebugNotifyLevel=4\n", Files.readString(ini.toPath()));

		// Reading the saved file back gives the edited values again.
		reload();
		assertFalse(Globals.getOptionValueBoolean("autoTabOut"));
		assertEquals("Small", Globals.getOptionValueString("toolbarIconSize"));
		assertEquals("Warning", Globals.getRawOptionValueListString("debugNotifyLevel", true));
		assertEquals(16, Globals.getOptionValueInteger("initialFontSize"));
	}

	@Test
	void cancelChangesNothing() throws Exception {
		Globals.launchEditor();
		PropertySheet sheet = Windows.openSheet();
		Windows.onEdt(() -> {
			Windows.find(sheet, JCheckBox.class, "autoTabOut").setSelected(false);
			Windows.find(sheet, JButton.class, "Cancel").doClick();
		});
		assertFalse(sheet.isDisplayable());
		assertTrue(Globals.getOptionValueBoolean("autoTabOut"));
		// Cancel writes no file.
		assertFalse(ini.exists());
	}

	@Test
	void sectionSheetHoldsItsRowsAndSavesNoFile() throws Exception {
		Globals.launchEditorNoSave("Startup");
		PropertySheet sheet = Windows.openSheet();
		// autoTabOut and logBitsSent belong to other sections, so the Startup sheet has no editor
		// for them.
		assertNull(Windows.find(sheet, JCheckBox.class, "autoTabOut"));
		assertNull(Windows.find(sheet, JCheckBox.class, "logBitsSent"));
		Windows.onEdt(() -> {
			Windows.find(sheet, JTextField.class, "initialFontSize").setText("20");
			Windows.find(sheet, JButton.class, "OK").doClick();
		});
		assertEquals(20, Globals.getOptionValueInteger("initialFontSize"));
		// OK applies the edit in memory but writes no file.
		assertFalse(ini.exists());
	}

	@Test
	void lettersInANumberLeaveTheOldValue() throws Exception {
		// "big" is not a number, so OK's write is refused and 18 stays.
		Globals.setOptionValue("initialFontSize", "18");
		Globals.launchEditorNoSave("Startup");
		PropertySheet sheet = Windows.openSheet();
		Windows.onEdt(() -> {
			Windows.find(sheet, JTextField.class, "initialFontSize").setText("big");
			Windows.find(sheet, JButton.class, "OK").doClick();
		});
		assertEquals(18, Globals.getOptionValueInteger("initialFontSize"));
	}
}
