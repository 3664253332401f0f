// Stand-in for the GIS workbench's output frame: a text pane in the workbench, echoed on standard output.
package com.vividsolutions.jump.workbench.ui;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class HTMLFrame extends JScrollPane {
    private final JTextArea text = new JTextArea(6, 60);

    public HTMLFrame() {
        text.setEditable(false);
        setViewportView(text);
    }

    public void createNewDocument() {
        SwingUtilities.invokeLater(() -> text.setText(""));
    }

    public void addText(String s) {
        System.out.println(s);
        SwingUtilities.invokeLater(() -> text.append(s.endsWith("\n") ? s : s + "\n"));
    }

    /** Brings the output to the front. */
    public void surface() {
        SwingUtilities.invokeLater(() -> {
            setVisible(true);
            text.requestFocusInWindow();
        });
    }
}
