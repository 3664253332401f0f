package ch.oblalix.geo.degen;

import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JLabel;

import com.vividsolutions.jump.workbench.plugin.EnableCheck;
import com.vividsolutions.jump.workbench.ui.MultiInputDialog;

/**
 * The workbench's MultiInputDialog with plain labels and free rows, whose components can be read
 * back by their field name.
 */
public class MyMultiInputDialog extends MultiInputDialog {

	public MyMultiInputDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
	}

	public void addLabel(String text) {
		// The text is also the field name. The text goes in the label column, and an empty label
		// fills the component column.
		addRow(text, new JLabel(text), new JLabel(""), null, null);
	}

	public void addRow(String fieldName, JComponent label, JComponent component, EnableCheck[] enableChecks, String toolTip) {
		super.addRow(fieldName, label, component, enableChecks, toolTip);
	}

	public JComponent getComponent(String fieldName) {
		return super.getComponent(fieldName);
	}
}
