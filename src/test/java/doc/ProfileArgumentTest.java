/*
 * Checks through the window title that -profileName on the command line picks a profile other than
 * the one the file's Default: section names.
 */
package doc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import view.CharView;

class ProfileArgumentTest {

	@Test
	void profileNameArgumentLoadsThatProfile() throws Exception {
		File ini = new File(System.getProperty("user.home"), ".appx/preferences.ini");
		ini.getParentFile().mkdirs();
		Files.writeString(ini.toPath(), "[Default:]\nprofileName=Work\n\n[Work:Startup]\nwindowTitle=Work window\n\n"
			+ "[Lab:Startup]\nwindowTitle=Lab window\n");
		// The file names Work, so the title "Lab window" shows that the argument's Lab profile was
		// used.
		Main.main(new String[] {"-profileName=Lab"});
		assertEquals("Lab window", CharView.currentView.getTitle());
	}
}
