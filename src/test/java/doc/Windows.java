package doc;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import javax.swing.SwingUtilities;

/** Finds the program's windows and their parts, and drives them on the event thread. */
final class Windows {

	/**
	 * The last showing sheet in Frame.getFrames() order, else null.
	 */
	static PropertySheet openSheet() {
		PropertySheet sheet = null;
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof PropertySheet && frame.isShowing()) {
				sheet = (PropertySheet)frame;
			}
		}
		return sheet;
	}

	/** The part whose name is the given one, else the first of the type whose text holds it. */
	static <T extends Component> T find(Container root, Class<T> type, String name) {
		for (Component part : root.getComponents()) {
			// Editors match by the name PropertySheet gives them, buttons and labels by their
			// text, like "OK"; the search goes depth first, and the first match wins.
			if (type.isInstance(part) && (name.equals(part.getName()) || String.valueOf(textOf(part)).contains(name))) {
				return type.cast(part);
			}
			if (part instanceof Container) {
				T found = find((Container)part, type, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String textOf(Component part) {
		if (part instanceof javax.swing.JLabel) {
			return ((javax.swing.JLabel)part).getText();
		}
		return (part instanceof javax.swing.AbstractButton) ? ((javax.swing.AbstractButton)part).getText() : null;
	}

	static void onEdt(Runnable action) throws Exception {
		// Waits until the event thread has run the action, so the test checks its results only
		// after the clicks are handled.
		SwingUtilities.invokeAndWait(action);
	}
}
