/*
 * Builds a frame of options from Globals.getOptionMapping(section), one grid row per option. A row
 * holds a label and an editor, or a bold label alone for a heading tag. Each editor's starting
 * text goes into shownValues as the sheet is built. On OK, only rows whose text now differs are
 * written back through Globals, always with force. The profile named by the profileName option is
 * then saved if the sheet was made with save set. OK and Cancel both dispose the frame.
 */
package doc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The preferences editor: one row for each option of a section, or of every section. The
 * constructor opens it.
 */
public class PropertySheet extends JFrame implements ActionListener {
	/**
	 * When true, OK ends by saving the preferences under the profile that the profileName option
	 * names at that moment; when false, changes are applied only in memory.
	 */
	private boolean save;
	/**
	 * Option indexes, one per grid row, in the order Globals returns them; every per-row array
	 * below is indexed by the same row number.
	 */
	private int[] mapping;
	/**
	 * The entry stays null for heading rows, and actionPerformed skips those rows.
	 */
	private JComponent[] editors;
	/**
	 * Editor text as first shown, in the form getEditorText gives, so OK can tell a changed row
	 * from one the user did not touch.
	 */
	private String[] shownValues;
	private JButton okButton = new JButton("OK");
	private JButton cancelButton = new JButton("Cancel");

	public PropertySheet(boolean save, String section) {
		super(section == null ? "Preferences" : "Preferences - " + section);
		this.save = save;
		mapping = Globals.getOptionMapping(section);
		// A null mapping, as for a hidden section, becomes an empty array so that the arrays and
		// loops below run with zero rows and the sheet shows only its buttons.
		if (mapping == null) {
			mapping = new int[0];
		}
		editors = new JComponent[mapping.length];
		shownValues = new String[mapping.length];

		JPanel rows = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2,6,2,6);
		for (int row = 0; row < mapping.length; row++) {
			int i = mapping[row];
			String tag = Globals.getOptionTag(i);
			JLabel label = new JLabel(tag);
			// Column 0 holds the label and column 1 the editor; the constraints object is reused,
			// so gridx must be set again for each row.
			c.gridy = row;
			c.gridx = 0;
			if (tag.charAt(0) == '[') {
				// A section heading, with no editor
				label.setFont(label.getFont().deriveFont(Font.BOLD));
				rows.add(label,c);
				continue;
			}
			label.setToolTipText(Globals.getOptionDescription(i));
			rows.add(label,c);
			editors[row] = createEditor(i,tag);
			// The editor is named by its tag, so a row can be found by option tag rather than by
			// position.
			editors[row].setName(tag);
			editors[row].setToolTipText(Globals.getOptionDescription(i));
			// A disabled editor keeps its first text, so OK sees no change and never writes that
			// option.
			editors[row].setEnabled(Globals.getOptionEditable(i));
			// Recorded through getEditorText, so a check box is stored as "true" or "false",
			// exactly the text actionPerformed will compare.
			shownValues[row] = getEditorText(row);
			c.gridx = 1;
			rows.add(editors[row],c);
		}

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		buttons.add(okButton);
		buttons.add(cancelButton);
		// The vertical bar is always shown and the horizontal one never, so the width comes from
		// pack() and only the height scrolls; 16 pixels per unit step.
		JScrollPane scroller = new JScrollPane(rows,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scroller.getVerticalScrollBar().setUnitIncrement(16);
		getContentPane().add(scroller,BorderLayout.CENTER);
		getContentPane().add(buttons,BorderLayout.SOUTH);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// pack() sizes the frame to fit every row, then the height is cut to 600 pixels so that a
		// long list scrolls inside the window.
		pack();
		if (getHeight() > 600) {
			setSize(getWidth(),600);
		}
		// A null component centers the frame on the screen.
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * A check box for a Boolean, a combo box for an option with a choice list, else a text field,
	 * each showing the raw value.
	 */
	private JComponent createEditor(int i, String tag) {
		if (Globals.getOptionDataType(i) == Boolean.class) {
			JCheckBox box = new JCheckBox();
			// Boolean.parseBoolean gives false for null and for any text other than "true" in any
			// case.
			box.setSelected(Boolean.parseBoolean(Globals.getRawOptionValueString(tag,true)));
			return box;
		}
		if (Globals.getOptionDataList(i) != null) {
			JComboBox<String> combo = new JComboBox<String>((String[])Globals.getOptionDataList(i));
			// An Integer option with a list stores an index, so the combo is given the matching
			// list text instead, for example index 5 shown as "Error".
			if (Globals.getOptionDataType(i) == Integer.class) {
				combo.setSelectedItem(Globals.getRawOptionValueListString(tag,true));
			} else {
				combo.setSelectedItem(Globals.getRawOptionValueString(tag,true));
			}
			return combo;
		}
		String value = Globals.getRawOptionValueString(tag,true);
		// A null value shows as an empty field, so getEditorText never returns null for a text
		// field.
		return new JTextField(value == null ? "" : value,20);
	}

	/**
	 * Returns the row's editor text; it must only be called for rows that have an editor, since a
	 * null entry would reach the JTextField cast.
	 */
	private String getEditorText(int row) {
		if (editors[row] instanceof JCheckBox) {
			return String.valueOf(((JCheckBox)editors[row]).isSelected());
		} else if (editors[row] instanceof JComboBox) {
			return (String)((JComboBox<?>)editors[row]).getSelectedItem();
		}
		return ((JTextField)editors[row]).getText();
	}

	/**
	 * OK applies every row whose value changed, with force, and saves when asked to; Cancel
	 * changes nothing. Both close the sheet.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			for (int row = 0; row < mapping.length; row++) {
				if (editors[row] == null) {
					continue;
				}
				String text = getEditorText(row);
				// Objects.equals also counts null against null as unchanged, as for a combo whose
				// value was not in its list and so has no selection.
				if (Objects.equals(text,shownValues[row])) {
					continue;
				}
				int i = mapping[row];
				// Here the text is a list item such as "Warning", which setOptionListValue turns
				// into its index (4) before storing it.
				if (Globals.getOptionDataType(i) == Integer.class && Globals.getOptionDataList(i) != null) {
					Globals.setOptionListValue(Globals.getOptionTag(i),text,true);
				} else {
					Globals.setOptionValue(Globals.getOptionTag(i),text,true);
				}
			}
			if (save) {
				Globals.save(Globals.getOptionValueString("profileName"));
			}
		}
		// Reached for both buttons, so Cancel only closes the frame and applies nothing.
		dispose();
	}

}
