/*
 * Writes small preferences files under target/prefs and checks how Globals loads them and saves
 * changes. Values are read into their types and a value set back to its default loses its line.
 * Lines and sections the program does not set are kept, a missing file and its folders are
 * created, and the profile that [Default:] names is used.
 */
package doc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class PreferencesFileTest {

	static File write(String name, String text) throws Exception {
		File ini = new File("target/prefs/" + name);
		ini.getParentFile().mkdirs();
		Files.writeString(ini.toPath(), text);
		return ini;
	}

	@Test
	void loadSetsEveryOptionTheFileNames() throws Exception {
		File ini = write("load.ini", "[Default:Startup]\nshowDateScans=true\ninitialFontSize=20\nscreenAspect=2.5\n"
			+ "remoteHost=server\n\n[Default:Debug]\ndebugLogLevel=3\n");
		Globals.setIniFile(ini.getPath(), null);
		assertTrue(Globals.getOptionValueBoolean("showDateScans"));
		assertEquals(20, Globals.getOptionValueInteger("initialFontSize"));
		assertEquals(2.5f, Globals.getOptionValueFloat("screenAspect"));
		assertEquals("server", Globals.getOptionValueString("remoteHost"));
		assertEquals("Notice", Globals.getRawOptionValueListString("debugLogLevel", true));
	}

	@Test
	void saveWritesChangedValuesRemovesDefaultsAndKeepsOtherLines() throws Exception {
		File ini = write("save.ini", "; kept\n[Default:Startup]\nscreenRows=30\nthemeName=dark\n\n[Other]\nkey=value\n");
		Globals.setIniFile(ini.getPath(), null);
		// screenRows set back to 21, its default, loses its line. startX goes after the section's
		// last non-blank line, before the blank line.
		Globals.setOptionValue("screenRows", "21", true);
		Globals.setOptionValue("startX", "5", true);
		Globals.save(null);
		assertEquals("; kept\n[Default:Startup]\nthemeName=dark\nstartX=5\n\n[Other]\nkey=value\n",
			Files.readString(ini.toPath()));
	}

	@Test
	void missingFileLoadsNothingAndSaveCreatesIt() throws Exception {
		File ini = new File("target/prefs/new/folder/missing.ini");
		ini.delete();
		// The file and its folder are both deleted, so the save must create them again.
		ini.getParentFile().delete();
		Globals.setIniFile(ini.getPath(), null);
		assertEquals(0, Globals.getOptionValueInteger("widgetFontAdjust"));
		Globals.setOptionValue("widgetFontAdjust", "3", true);
		Globals.save(null);
		assertEquals("[Default:Startup]\nwidgetFontAdjust=3\n", Files.readString(ini.toPath()));
	}

	@Test
	void defaultSectionNamesTheProfile() throws Exception {
		// profileName=Work makes Work:Startup the section read, and saving under "Work" adds
		// remoteUser to it.
		File ini = write("profile.ini", "[Default:]\nprofileName=Work\n\n[Work:Startup]\nremotePort=99\n");
		Globals.setIniFile(ini.getPath(), null);
		assertEquals(99, Globals.getOptionValueInteger("remotePort"));
		Globals.setOptionValue("remoteUser", "me", true);
		Globals.save("Work");
		assertEquals("[Default:]\nprofileName=Work\n\n[Work:Startup]\nremotePort=99\nremoteUser=me\n", Files.readString(ini.toPath()));
	}
}
