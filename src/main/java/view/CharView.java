package view;

import doc.Globals;
import java.awt.BorderLayout;
import java.awt.Dimension;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The main window: the client's screen area and its status line.
 */
public class CharView extends JFrame {
	/** The current view */
	public static CharView currentView = null;

	/** Nothing in this program connects to a server, so this stays false. */
	private boolean connected = false;
	private JLabel statusLine = new JLabel(" ");

	public CharView() {
		// The title and screen come from options, so the profile must be loaded before this runs,
		// as Main does.
		super(Globals.getOptionValueString("windowTitle"),Globals.getGraphicsConfiguration());
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel screen = new JPanel();
		// This size decides the packed window's size.
		screen.setPreferredSize(new Dimension(640,400));
		getContentPane().add(screen,BorderLayout.CENTER);
		getContentPane().add(statusLine,BorderLayout.SOUTH);
		pack();
		// Set last; each new view replaces the one before.
		currentView = this;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setStatusText(String text) {
		statusLine.setText(text);
	}

}
