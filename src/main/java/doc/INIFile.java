package doc;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The preferences file: "[section]" lines and "key=value" lines. Every line is kept as read, so
 * what the program does not set survives a load and a save.
 */
public class INIFile {
	private String iniFileName = null;
	private ArrayList<String> lines = new ArrayList<String>();

	public INIFile() {
	}

	/**
	 * Remembers the path and reads the file. Returns false when the file could not be read, as for
	 * a missing file, which save() then creates.
	 */
	public boolean setIniFileName(String path) {
		iniFileName = path;
		// Cleared first, so a missing or unreadable file leaves no lines from an earlier file.
		lines.clear();
		File file = new File(path);
		if (!file.isFile()) {
			return false;
		}
		try {
			lines.addAll(Files.readAllLines(file.toPath(),StandardCharsets.UTF_8));
			return true;
		} catch (Exception e) {
			System.err.println("INIFile.setIniFileName() failed.  Exception="+e);
			return false;
		}
	}

	public String getIniString(String section, String key, String defaultValue) {
		int idx = findKey(section,key);
		if (idx < 0) {
			return defaultValue;
		}
		String line = lines.get(idx);
		// The value is everything after the first '=', trimmed: "a = b=c" gives "b=c".
		return line.substring(line.indexOf('=')+1).trim();
	}

	/**
	 * Sets the value of the key; a null value removes the key.
	 */
	public void setIniString(String section, String key, String value) {
		int idx = findKey(section,key);
		if (value == null) {
			if (idx >= 0) {
				lines.remove(idx);
			}
		} else if (idx >= 0) {
			lines.set(idx,key + "=" + value);
		} else {
			int start = findSection(section);
			if (start < 0) {
				// A blank line goes between the new section and the one before, unless the file is
				// empty or already ends blank.
				if (lines.size() > 0 && lines.get(lines.size()-1).trim().length() > 0) {
					lines.add("");
				}
				lines.add("[" + section + "]");
				lines.add(key + "=" + value);
			} else {
				// After the section's last non-blank line
				int end = start + 1;
				// Stops at the next "[" line. With the section at 0, keys at 1 and 2 and a blank
				// at 3, end is 3, so the blank stays before the next section.
				for (int i = start + 1; i < lines.size() && !lines.get(i).trim().startsWith("["); i++) {
					if (lines.get(i).trim().length() > 0) {
						end = i + 1;
					}
				}
				lines.add(end,key + "=" + value);
			}
		}
	}

	/**
	 * Writes every section back, creating the file's folder.
	 */
	public void save() {
		try {
			File file = new File(iniFileName);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			// Each line is written followed by the platform line separator.
			Files.write(file.toPath(),lines,StandardCharsets.UTF_8);
		} catch (Exception e) {
			System.err.println("INIFile.save() failed.  Exception="+e);
		}
	}

	private int findSection(String section) {
		for (int i = 0; i < lines.size(); i++) {
			// The first section with that name wins; a later duplicate is never read or written.
			if (lines.get(i).trim().equals("[" + section + "]")) {
				return i;
			}
		}
		return -1;
	}

	private int findKey(String section, String key) {
		int start = findSection(section);
		if (start < 0) {
			return -1;
		}
		for (int i = start + 1; i < lines.size() && !lines.get(i).trim().startsWith("["); i++) {
			String line = lines.get(i);
			int delim = line.indexOf('=');
			// delim > 0 skips lines with no '=' and lines starting with '='; the key is trimmed,
			// so " key = v" matches "key".
			if (delim > 0 && line.substring(0,delim).trim().equals(key)) {
				return i;
			}
		}
		return -1;
	}

}
