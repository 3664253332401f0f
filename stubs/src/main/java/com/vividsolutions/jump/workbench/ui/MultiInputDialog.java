// Stand-in for the GIS workbench's input dialog: a modal Swing dialog of labelled fields with OK and Cancel.
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.model.LayerManager;
import com.vividsolutions.jump.workbench.plugin.EnableCheck;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class MultiInputDialog extends JDialog {
    private final JPanel fieldPanel = new JPanel(new GridBagLayout());
    private final JTextArea description = new JTextArea(4, 16);
    private final JLabel status = new JLabel(" ");
    private final Map<String, JComponent> fields = new HashMap<>();
    private final Map<String, EnableCheck[]> checks = new HashMap<>();
    private int rows = 0;
    private boolean okPressed = false;

    public MultiInputDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        description.setEditable(false);
        description.setLineWrap(true);
        description.setWrapStyleWord(true);
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> pressOK());
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel();
        buttons.add(status);
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(description, BorderLayout.WEST);
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
    }

    private void pressOK() {
        for (Map.Entry<String, EnableCheck[]> e : checks.entrySet()) {
            for (EnableCheck check : e.getValue()) {
                String reason = check.check(fields.get(e.getKey()));
                if (reason != null) {
                    status.setText(reason);
                    return;
                }
            }
        }
        okPressed = true;
        setVisible(false);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            okPressed = false;
            pack();
        }
        super.setVisible(visible);
    }

    public boolean wasOKPressed() { return okPressed; }

    public void setSideBarDescription(String text) {
        description.setText(text);
    }

    /** A row of the dialog: the label, then the component, kept under the field's name. */
    protected void addRow(String fieldName, JComponent label, JComponent component, EnableCheck[] enableChecks, String toolTip) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = rows++;
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.WEST;
        fieldPanel.add(label, c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        fieldPanel.add(component, c);
        if (label instanceof JLabel) ((JLabel) label).setLabelFor(component);
        if (toolTip != null && !toolTip.isEmpty()) component.setToolTipText(toolTip);
        fields.put(fieldName, component);
        if (enableChecks != null) checks.put(fieldName, enableChecks);
    }

    /** The component added under that field name. */
    protected JComponent getComponent(String fieldName) {
        return fields.get(fieldName);
    }

    public JComboBox addLayerComboBox(String fieldName, Layer initialValue, String toolTip, LayerManager layerManager) {
        JComboBox<Layer> box = new JComboBox<>(layerManager.getLayers().toArray(new Layer[0]));
        box.setSelectedItem(initialValue);
        addRow(fieldName, new JLabel(fieldName), box, null, toolTip);
        return box;
    }

    public Layer getLayer(String fieldName) {
        return (Layer) ((JComboBox) fields.get(fieldName)).getSelectedItem();
    }

    public JComboBox addComboBox(String fieldName, Object selectedItem, Collection items, String toolTip) {
        JComboBox box = new JComboBox(items.toArray());
        box.setSelectedItem(selectedItem);
        addRow(fieldName, new JLabel(fieldName), box, null, toolTip);
        return box;
    }

    public JTextField addTextField(String fieldName, String initialValue, int approxWidth, EnableCheck[] enableChecks, String toolTip) {
        JTextField field = new JTextField(initialValue, approxWidth);
        addRow(fieldName, new JLabel(fieldName), field, enableChecks, toolTip);
        return field;
    }

    public String getText(String fieldName) {
        return ((JTextField) fields.get(fieldName)).getText();
    }

    public JTextField addDoubleField(String fieldName, double initialValue, int approxWidth) {
        return addDoubleField(fieldName, initialValue, approxWidth, null);
    }

    /**
     * Here a bad number is caught only when OK is pressed; the workbench's double field refuses
     * such typing as it is entered.
     */
    public JTextField addDoubleField(String fieldName, double initialValue, int approxWidth, String toolTip) {
        return addTextField(fieldName, String.valueOf(initialValue), approxWidth, new EnableCheck[] {
                c -> isNumber(((JTextField) c).getText()) ? null : fieldName + " must be a number" }, toolTip);
    }

    public double getDouble(String fieldName) {
        return Double.parseDouble(getText(fieldName).trim());
    }

    public JTextField addIntegerField(String fieldName, int initialValue, int approxWidth, String toolTip) {
        return addTextField(fieldName, String.valueOf(initialValue), approxWidth, new EnableCheck[] {
                c -> ((JTextField) c).getText().trim().matches("-?\\d+") ? null : fieldName + " must be a whole number" }, toolTip);
    }

    public int getInteger(String fieldName) {
        return Integer.parseInt(getText(fieldName).trim());
    }

    public JCheckBox addCheckBox(String fieldName, boolean initialValue) {
        return addCheckBox(fieldName, initialValue, null);
    }

    public JCheckBox addCheckBox(String fieldName, boolean initialValue, String toolTip) {
        JCheckBox box = new JCheckBox(fieldName, initialValue);
        addRow(fieldName, new JLabel(""), box, null, toolTip);
        return box;
    }

    public boolean getBoolean(String fieldName) {
        return ((JCheckBox) fields.get(fieldName)).isSelected();
    }

    public void addSubTitle(String subTitle) {
        addRow(subTitle, new JLabel("<html><b>" + subTitle + "</b></html>"), new JLabel(""), null, null);
    }

    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
