/*
 * Checks the arguments that newInstance hands to a launcher for a local and a remote connection.
 * The launcher is a shell script that writes its arguments to a file the test then reads.
 */
package doc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NewInstanceTest {
	static File out = new File("target/instance/args.txt").getAbsoluteFile();

	@BeforeAll
	static void launcher() throws Exception {
		// The space in the folder name makes the launcher path one that must be quoted to start.
		File script = new File("target/instance/launcher dir/launch.sh").getAbsoluteFile();
		script.getParentFile().mkdirs();
		// Writing to a .tmp file and then renaming it makes args.txt appear only when whole, so
		// the polling loop never reads half of it.
		Files.writeString(script.toPath(), "#!/bin/sh\necho \"$@\" > " + out + ".tmp && mv " + out + ".tmp " + out + "\n");
		script.setExecutable(true);
		Globals.setIniFile("target/instance/prefs.ini", null);
		Globals.setLaunchName(script.getPath());
		Globals.setArgs(new String[] {"-initialFontSize=16"});
	}

	static String run(String lastTab, String newArgs) throws Exception {
		// Deleting the old output makes the loop wait for this launch's file.
		out.delete();
		Globals.setOptionValue("lastTab", lastTab);
		Globals.newInstance(newArgs);
		// Waits up to 100 tries of 100 ms.
		for (int tries = 0; tries < 100 && !out.exists(); tries++) {
			Thread.sleep(100);
		}
		return Files.readString(out.toPath()).trim();
	}

	@Test
	void localInstanceGetsTheEnginePath() throws Exception {
		Globals.setOptionValue("lastPath", "/opt/engine");
		assertEquals("-initialFontSize=16 -connectMode=local -enginePath=/opt/engine", run("Local", null));
		// Given arguments take the place of the stored ones, so 18 appears where 16 stood.
		assertEquals("-initialFontSize=18 -connectMode=local -enginePath=/opt/engine", run("Local", "-initialFontSize=18"));
	}

	@Test
	void remoteInstanceGetsTheLoginItLacks() throws Exception {
		Globals.setOptionValue("lastUser", "me");
		Globals.setOptionValue("lastPort", "9000");
		Globals.setOptionValue("lastHost", "server");
		Globals.setOptionValue("lastPassword", "pw");
		assertEquals("-remoteUser=other -connectMode=remote -remotePort=9000 -remoteHost=server -remotePassword=pw",
			run("remote", " -remoteUser=other"));
	}
}
