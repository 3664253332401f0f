// Stand-in for the GIS workbench's list of enable checks: the first failing one gives the reason.
package com.vividsolutions.jump.workbench.plugin;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;

public class MultiEnableCheck implements EnableCheck {
    private final List<EnableCheck> checks = new ArrayList<>();

    public MultiEnableCheck add(EnableCheck check) {
        checks.add(check);
        return this;
    }

    public String check(JComponent component) {
        for (EnableCheck c : checks) {
            String reason = c.check(component);
            if (reason != null) return reason;
        }
        return null;
    }
}
