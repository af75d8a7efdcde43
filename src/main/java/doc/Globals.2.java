package doc;

import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;

public class Globals {

	private static Globals currentGlobals;
	private boolean iniFileLoaded = false;

	private Hashtable<String, String> serverConstants;


	private static GraphicsConfiguration currentGC;
	private static int currentDisplayNumber;

	private static String[] encodings;
	
	public final static int getOptionValueInteger(String tag) {
		// Before reset() has built the tag index, every lookup answers 0 without logging, unlike
		// the other getters, which would throw on a null index.
		if (optionPointers==null) {return 0;}
		Integer ptr = optionPointers.get(tag);
		int result = 0;
		if (ptr != null) {
			int idx = ptr.intValue();
			// Column 10 holds the value set at run time and column 11 the default; a set value
			// always wins, and the default is read only when column 10 is null.
			Object obj = options[idx][10];  // new values
			if (obj == null) {obj = options[idx][11];}  // default values
			try {
				// Column 8 holds the value's type, compared by identity with the class object. A
				// type other than these four leaves the result at 0. A String that does not parse,
				// or a null in both value columns, is caught below and also returns 0.
				if (options[idx][8] == String.class) {
					result = Integer.parseInt((String)obj);
				} else if (options[idx][8] == Integer.class) {
					result = ((Integer)obj).intValue();
				} else if (options[idx][8] == Float.class) {
					result = ((Float)obj).intValue();
				} else if (options[idx][8] == Boolean.class) {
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
	
	public final static String getOptionValueString(String tag) {
		return getOptionValueString(tag, true);
	}
	
	public final static String getOptionValueString(String tag, boolean useDefault) {
		return getOptionValueString(tag, useDefault, true);
	}
	
	
	public final static String getRawOptionValueListString(String tag, boolean useDefault) {
		Integer ptr = (Integer)optionPointers.get(tag);
		String result = null;
		if (ptr != null) {
			int idx = ptr.intValue();
			Object obj = options[idx][10];
			if (obj == null && useDefault) {obj = options[idx][11];}
			if (obj == null) {return null;}
			try {
				if (options[idx][8] == String.class) {
					result = (String)obj;
				} else if (options[idx][8] == Integer.class) {
					// For an Integer option the stored value is an index into the String array in
					// column 9, and the method returns the entry at that index rather than the
					// number. An index out of range is caught below and the result is null.
					String[] list = (String[]) options[idx][9];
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
	
	
	
	public final static String getOptionValueListString(
								String tag,
								boolean useDefault,
								boolean useExpandedCache) {
		Integer ptr = (Integer)optionPointers.get(tag);
		String result = null;

		if (ptr != null) {
			int idx = ptr.intValue();
			// A non-null cached entry is used as it stands, so later changes to columns 10 or 11
			// show up only after the entry is cleared. Every setter clears the entry for its own
			// option, and resetExpandedCache() clears them all.
			if (expandedCache[idx] != null && useExpandedCache) {
				// return the requested option value
			} else {
				Object obj = options[idx][10];
				if (obj == null && useDefault) {obj = options[idx][11];}
				if (obj == null) {return null;}
				try {
					if (options[idx][8] == String.class) {
						result = (String)obj;
					} else if (options[idx][8] == Integer.class) {
						String[] list = (String[]) options[idx][9];
						result = list[((Integer)obj).intValue()];
					}
				} catch (Exception e) {
					System.err.println("Globals.getOptionValueListString() failed.  Exception="
									+ e);
				}

				if (useExpandedCache) {
					// Column 6 marks options whose text goes through expandAppxString(), and
					// column 7 marks options that name a directory to create. The same checks
					// decide what is cached on the first read.
					if (options[idx][6] == Boolean.TRUE) {
						// Expand possible APPX symbols
						expandedCache[idx] = expandAppxString(result, false);
					} else {
						expandedCache[idx] = result;
					}

					if (options[idx][7] == Boolean.TRUE) {
						// Create the directory path as well
						Secure.createDirs(expandedCache[idx]);
					}
				}
			}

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


	
	
	public final static String getRawOptionValueString(String tag, boolean useDefault) {
		Integer ptr = (Integer)optionPointers.get(tag);
		String result = null;
		if (ptr != null) {
			int idx = ptr.intValue();
			Object obj = options[idx][10];
			if (obj == null && useDefault) {obj = options[idx][11];}
			if (obj == null) {return null;}
			try {
				if (options[idx][8] == String.class) {
					result = (String)obj;
				} else if (options[idx][8] == Integer.class) {
					result = ((Integer)obj).toString();
				} else if (options[idx][8] == Float.class) {
					result = ((Float)obj).toString();
				} else if (options[idx][8] == Boolean.class) {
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
				Object obj = options[idx][10];
				if (obj == null && useDefault) {obj = options[idx][11];}
				// With no value and no default this returns null at once, before any expansion,
				// caching or directory creation, so nothing is cached for the option and the next
				// call looks it up again.
				if (obj == null) {return null;}
				try {
					if (options[idx][8] == String.class) {
						result = (String)obj;
					} else if (options[idx][8] == Integer.class) {
						result = ((Integer)obj).toString();
					} else if (options[idx][8] == Float.class) {
						result = ((Float)obj).toString();
					} else if (options[idx][8] == Boolean.class) {
						result = ((Boolean)obj).toString();
					}
				} catch (Exception e) {
					System.err.println("Globals.getOptionValueString() failed.  Exception="
										+ e);
				}

				if (useExpandedCache) {
					if (options[idx][6] == Boolean.TRUE) {
						// Expand possible APPX symbols
						expandedCache[idx] = expandAppxString(result, false);
					} else {
						expandedCache[idx] = result;
					}
	
					if (options[idx][7] == Boolean.TRUE) {
						// Create the directory path as well
						Secure.createDirs(expandedCache[idx]);
					}
				} else {
					// Without the cache the value is expanded and its directories are created
					// again on every call, and the result is never stored.
					if (options[idx][6] == Boolean.TRUE) {
						// Expand possible APPX symbols
						result = expandAppxString(result, false);
					}

					if (options[idx][7] == Boolean.TRUE) {
						// Create the directory path as well
						Secure.createDirs(result);
					}
				}
			}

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
	




	private final static String getSysProp(String key) {
		return Secure.getSystemProperty(key);
	}

	private static Object[][] options;
	private static Hashtable<Object, Integer> optionPointers;

	private String iniFile;
	private static String[] expandedCache;
 	private static Insets defaultEditInsets = null;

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
		if (System.getProperty("os.name").indexOf("Windows") != -1) {
			return true;
		} else {
		  return false;
		}
	}

	public final static void launchEditor() {
		Globals.populateScanLists();
		new PropertySheet(true, null);
	}

	public final static void launchEditorNoSave() {
		launchEditorNoSave(null);
	}

	public final static void launchEditorNoSave(String section) {
		Globals.populateScanLists();
		// The section argument is never passed on, so this opens the same sheet as
		// launchEditorNoSave().
		new PropertySheet(false, null);
	}

	public final static String now(String format) {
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
		// formats to fewer than 16 characters makes substring() throw
		// StringIndexOutOfBoundsException.
		String now = sdf.format(cal.getTime()).substring(0,16);
		return now;
	}

	public final static  String replace(String searchTarget, String searchString, String newString) {
		if (searchTarget == null || searchString == null) {
			return searchTarget;
		}

		// The match ignores case and only the first occurrence is replaced. For example,
		// replace("A-b-B", "b", "x") gives "A-x-B". A null newString removes the match.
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

			if (index + searchString.length() < searchTarget.length()) {
				rightPart = searchTarget.substring(index + searchString.length());
			}

			return leftPart + replacement + rightPart;
		}
	}

	public final static void resetExpandedCache() {
		// Must run after options is set, because the cache holds one slot per option row and is
		// indexed by the same row number.
		expandedCache = new String[options.length];
	}

	public final static void reset() {
		defaultEditInsets = null;
		currentGlobals = new Globals();
		optionPointers = new Hashtable<Object, Integer>();
		// Column 1 holds each option's tag. If two rows share a tag, the later row's index wins,
		// so the earlier row can no longer be reached by tag.
		for (int i = 0; i < options.length; i++) {
			optionPointers.put(options[i][1], new Integer(i));
		}
		resetExpandedCache();
	}

	public static final void save(String profileName) {
		Globals.getCurrentGlobals().saveToIniFile(profileName, false);
	}

	public static final void save(String profileName, boolean forceUpdate) {
		Globals.getCurrentGlobals().saveToIniFile(profileName, forceUpdate);
	}

	public static void setCurrentGlobals(Globals currentGlobals) {
		Globals.currentGlobals = currentGlobals;
	}

	public final static void setIniFile(String iniFile, String profileName) {
		// reset() replaces the current Globals and rebuilds the tag index and cache before the ini
		// file name is assigned and loaded, so nothing from the previous profile stays behind.
		Globals.reset();
		Globals.getCurrentGlobals();
		Globals.currentGlobals.iniFile = iniFile;
		Globals.currentGlobals.loadFromIniFile(profileName);
	}

	public final static void setOptionOldValue(String tag, String value) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (value==null) {
				// A null value restores column 13 as the current value, which is a different
				// column from the default read in column 11.
				options[idx][10] = options[idx][13];
			} else {
				try {
					if (options[idx][8] == String.class) {
						options[idx][10] = value;
					} else if (options[idx][8] == Integer.class) {
						options[idx][10] = new Integer(value);
					} else if (options[idx][8] == Float.class) {
						options[idx][10] = new Float(value);
					} else if (options[idx][8] == Boolean.class) {
						options[idx][10] = new Boolean(value);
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
	
	public final static void setOptionValue(String tag, boolean value) {
		setOptionValue(tag, value, false);
	}
	
	public final static void setOptionValue(String tag, boolean value, boolean force) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			// Column 5 is set to TRUE when force is true, and otherwise it is copied from column
			// 4.
			if (force) {
				options[idx][5] = Boolean.TRUE;
			} else {
				options[idx][5] = options[idx][4];
			}
			try {
				if (options[idx][8] == String.class) {
					options[idx][10] = value + "";
				} else if (options[idx][8] == Integer.class) {
					// A boolean is stored as 1 or 0 for numeric options and as "true" or "false"
					// for String options.
					options[idx][10] = new Integer((value) ? 1 : 0);
				} else if (options[idx][8] == Float.class) {
					options[idx][10] = new Float((value) ? 1 : 0);
				} else if (options[idx][8] == Boolean.class) {
					options[idx][10] = new Boolean(value);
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
	
	public final static void setOptionValue(String tag, float value) {
		setOptionValue(tag, value, false);
	}
	
	public final static void setOptionValue(String tag, float value, boolean force) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (force) {
				options[idx][5] = Boolean.TRUE;
			} else {
				options[idx][5] = options[idx][4];
			}
			try {
				if (options[idx][8] == String.class) {
					options[idx][10] = value + "";
				} else if (options[idx][8] == Integer.class) {
					// The cast to int truncates toward zero, so 2.9 is stored as 2 and -2.9 as -2.
					options[idx][10] = new Integer((int)value);
				} else if (options[idx][8] == Float.class) {
					options[idx][10] = new Float(value);
				} else if (options[idx][8] == Boolean.class) {
					// Any nonzero value stores true, including NaN, because NaN != 0 is true.
					options[idx][10] = new Boolean((value != 0) ? true : false);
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
	
	public final static void setOptionValue(String tag, int value) {
		setOptionValue(tag, value, false);
	}
	
	public final static void setOptionValue(String tag, int value, boolean force) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (force) {
				options[idx][5] = Boolean.TRUE;
			} else {
				options[idx][5] = options[idx][4];
			}
			try {
				if (options[idx][8] == String.class) {
					options[idx][10] = value + "";
				} else if (options[idx][8] == Integer.class) {
					options[idx][10] = new Integer(value);
				} else if (options[idx][8] == Float.class) {
					options[idx][10] = new Float(value);
				} else if (options[idx][8] == Boolean.class) {
					options[idx][10] = new Boolean((value != 0) ? true : false);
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

	public final static void setOptionValue(String tag, String value) {
		setOptionValue(tag, value, false);
	}
	
	private final static void setOptionList(String tag, String newList[]) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			options[idx][9] = newList;
		}
	}

	public final static void setOptionListValue(String tag, String value, boolean force) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (force) {
				options[idx][5] = Boolean.TRUE;
			} else {
				options[idx][5] = options[idx][4];
			}
			// A null or empty value clears the set value, so readers fall back to the default in
			// column 11.
			if (value == null || value.length() == 0) {
				options[idx][10] = null;
			} else {
				try {
					if (options[idx][8] == String.class) {
						options[idx][10] = value;
					} else if (options[idx][8] == Integer.class) {
						String[] list = (String[]) options[idx][9];
						// The value is looked up by exact, case-sensitive match against the list
						// in column 9. If nothing matches, column 10 keeps its old value; if the
						// list holds a null entry, the exception is caught and logged.
						for (int i = 0; i < list.length; i++) {
							if (list[i].equals(value)) {
								options[idx][10] = new Integer(i);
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
	
	
	public final static void setOptionValue(String tag, String value, boolean force) {
		Integer ptr = (Integer)optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (force) {
				options[idx][5] = Boolean.TRUE;
			} else {
				options[idx][5] = options[idx][4];
			}
			// A null or empty string clears the value instead of being parsed. Text that does not
			// parse as a number leaves the old value in column 10, and the error is logged.
			if (value == null || value.length() == 0) {
				options[idx][10] = null;
			} else {
				try {
					if (options[idx][8] == String.class) {
						options[idx][10] = value;
					} else if (options[idx][8] == Integer.class) {
						options[idx][10] = new Integer(value);
					} else if (options[idx][8] == Float.class) {
						options[idx][10] = new Float(value);
					} else if (options[idx][8] == Boolean.class) {
						// new Boolean(String) is true only for "true" in any case; any other text
						// stores false without an error.
						options[idx][10] = new Boolean(value);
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
}
