// Stand-in for the GIS workbench's enable check: null when the plug-in may run, else the reason.
package com.vividsolutions.jump.workbench.plugin;

import javax.swing.JComponent;

public interface EnableCheck {
    String check(JComponent component);
}
