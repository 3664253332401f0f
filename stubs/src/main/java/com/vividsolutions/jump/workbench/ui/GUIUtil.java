// Stand-in for the GIS workbench's Swing helpers.
package com.vividsolutions.jump.workbench.ui;

import java.awt.Window;

public class GUIUtil {
    public static void centreOnWindow(Window window) {
        window.pack();
        window.setLocationRelativeTo(window.getOwner());
    }
}
