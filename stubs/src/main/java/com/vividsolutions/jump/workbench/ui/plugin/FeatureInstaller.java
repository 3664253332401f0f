// Stand-in for the GIS workbench's menu installer. Choosing an item runs the plug-in as the host does:
// the enable check (its reason is shown when it fails), execute on the event thread, then for a
// threaded plug-in run on a worker thread. A plug-in's exception is reported to the user.
package com.vividsolutions.jump.workbench.ui.plugin;

import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.plugin.EnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.plugin.ThreadedPlugIn;
import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

public class FeatureInstaller {
    private final WorkbenchContext context;

    public FeatureInstaller(WorkbenchContext context) {
        this.context = context;
    }

    public JMenuItem addMainMenuItem(PlugIn plugIn, String[] menuPath, String menuItemName, boolean checkBox, Icon icon, EnableCheck enableCheck) {
        // The checkBox argument is ignored: a plain item is made, while the workbench makes a
        // check box item when it is true.
        JMenuItem item = new JMenuItem(menuItemName, icon);
        // The item stays enabled and its check runs only when chosen, whereas the workbench greys
        // out an item whose check fails.
        item.addActionListener(e -> runPlugIn(plugIn, enableCheck));
        menu(menuPath).add(item);
        return item;
    }

    public JMenuItem addMainMenuPlugin(PlugIn plugIn, String[] menuPath, String menuItemName, boolean checkBox, Icon icon, EnableCheck enableCheck) {
        return addMainMenuItem(plugIn, menuPath, menuItemName, checkBox, icon, enableCheck);
    }

    /** The menu at that path of the menu bar, made where it is missing. */
    public JMenu menu(String[] menuPath) {
        MenuElement parent = context.getWorkbenchFrame().getJMenuBar();
        JMenu menu = null;
        for (String name : menuPath) {
            menu = null;
            Component[] children = parent instanceof JMenuBar ? ((JMenuBar) parent).getComponents()
                    : ((JMenu) parent).getMenuComponents();
            for (Component c : children)
                if (c instanceof JMenu && ((JMenu) c).getText().equals(name)) menu = (JMenu) c;
            if (menu == null) {
                menu = new JMenu(name);
                if (parent instanceof JMenuBar) ((JMenuBar) parent).add(menu);
                else ((JMenu) parent).add(menu);
                context.getWorkbenchFrame().getJMenuBar().revalidate();
            }
            parent = menu;
        }
        return menu;
    }

    private void runPlugIn(PlugIn plugIn, EnableCheck enableCheck) {
        String reason = enableCheck == null ? null : enableCheck.check(null);
        if (reason != null) {
            context.getWorkbenchFrame().warnUser(reason);
            return;
        }
        PlugInContext plugInContext = new PlugInContext(context);
        try {
            if (plugIn.execute(plugInContext) && plugIn instanceof ThreadedPlugIn) {
                new Thread(() -> {
                    try {
                        ((ThreadedPlugIn) plugIn).run(monitor(), plugInContext);
                    } catch (Throwable t) {
                        report(plugIn, t);
                    }
                }, "plug-in " + plugIn.getName()).start();
            }
        } catch (Throwable t) {
            report(plugIn, t);
        }
    }

    private void report(PlugIn plugIn, Throwable t) {
        t.printStackTrace();
        context.getWorkbenchFrame().warnUser(plugIn.getName() + " failed: " + t);
    }

    private TaskMonitor monitor() {
        return new TaskMonitor() {
            public void report(String description) {
                context.getWorkbenchFrame().warnUser(description);
            }

            // Does nothing, so no cancel is offered, unlike the workbench's progress dialog.
            public void allowCancellationRequests() {
            }
        };
    }
}
