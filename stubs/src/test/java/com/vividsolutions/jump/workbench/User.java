package com.vividsolutions.jump.workbench;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Works the workbench the way a person would: menus, dialogs, file choosers, tabs and rows. */
public class User {
    public final Workbench workbench;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public User() throws Exception {
        AtomicReference<Workbench> wb = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                wb.set(new Workbench());
                wb.get().getContext().getWorkbenchFrame().setVisible(true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        workbench = wb.get();
        PrintStream console = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            public void write(int b) {
                console.write(b);
                synchronized (out) { out.write(b); }
            }
        }, true));
    }

    /** What the workbench and the plug-ins printed since this user started. */
    public String printed() {
        synchronized (out) { return out.toString(); }
    }

    public void open(File file) throws Exception {
        workbench.open(file);
    }

    /** Shows the layer's tab and selects those rows of its table. */
    public void selectRows(String layer, int... rows) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane tabs = find(workbench.getContext().getWorkbenchFrame(), JTabbedPane.class, c -> true);
            tabs.setSelectedIndex(tabs.indexOfTab(layer));
            JTable table = find(tabs.getSelectedComponent(), JTable.class, c -> true);
            table.clearSelection();
            for (int r : rows) table.addRowSelectionInterval(r, r);
        });
    }

    /** Chooses the menu item; what it opens is answered by the calls that follow. */
    public void choose(String... menuPath) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Component[] items = workbench.getContext().getWorkbenchFrame().getJMenuBar().getComponents();
            JMenuItem item = null;
            for (String name : menuPath) {
                item = null;
                for (Component c : items) if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(name)) item = (JMenuItem) c;
                if (item == null) throw new AssertionError("no menu item " + name);
                if (item instanceof JMenu) items = ((JMenu) item).getMenuComponents();
            }
            JMenuItem chosen = item;
            SwingUtilities.invokeLater(chosen::doClick);
        });
    }

    /** Waits for the dialog of that title. */
    public static Dialog dialog(String title) throws Exception {
        return new Dialog(awaitWindow(title));
    }

    /** In the open file chooser, picks the file and approves it. */
    public static void chooseFile(File file) throws Exception {
        JFileChooser chooser = find(awaitWindow(null), JFileChooser.class, c -> true);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /** Waits until the chosen plug-in has done its work (execute, then run on its worker thread). */
    public void awaitDone() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
        for (int i = 0; i < 100; i++) {
            SwingUtilities.invokeAndWait(() -> { });
            boolean running = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().startsWith("plug-in ")) {
                    t.join(30000);
                    running = true;
                }
            }
            if (!running && visibleDialogs().isEmpty()) break;
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
    }

    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> workbench.getContext().getWorkbenchFrame().dispose());
    }

    public static List<JDialog> visibleDialogs() {
        List<JDialog> dialogs = new ArrayList<>();
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing()) dialogs.add((JDialog) w);
        return dialogs;
    }

    /** A visible dialog with that title (any title when null, for file choosers: one holding a JFileChooser). */
    private static JDialog awaitWindow(String title) throws Exception {
        for (int i = 0; i < 400; i++) {
            AtomicReference<JDialog> found = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                for (JDialog d : visibleDialogs()) {
                    if (title == null ? find(d, JFileChooser.class, c -> true) != null : title.equals(d.getTitle())) found.set(d);
                }
            });
            if (found.get() != null) return found.get();
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + (title == null ? "with a file chooser" : title) + " showed");
    }

    public static <T extends Component> T find(Component root, Class<T> type, java.util.function.Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof Container)
            for (Component c : ((Container) root).getComponents()) {
                T found = find(c, type, test);
                if (found != null) return found;
            }
        return null;
    }

    /** An open dialog: its fields are found by the labels a person reads. */
    public static class Dialog {
        public final JDialog dialog;

        Dialog(JDialog dialog) {
            this.dialog = dialog;
        }

        private Component field(String label) {
            JLabel l = find(dialog, JLabel.class, c -> label.equals(c.getText()) && c.getLabelFor() != null);
            if (l != null) return l.getLabelFor();
            AbstractButton b = find(dialog, AbstractButton.class, c -> label.equals(c.getText()));
            if (b == null) throw new AssertionError("no field " + label);
            return b;
        }

        public Dialog type(String label, String text) throws Exception {
            SwingUtilities.invokeAndWait(() -> ((JTextComponent) field(label)).setText(text));
            return this;
        }

        /** Picks the item of the combo box whose text is that. */
        public Dialog pick(String label, String item) throws Exception {
            SwingUtilities.invokeAndWait(() -> {
                JComboBox<?> box = (JComboBox<?>) field(label);
                for (int i = 0; i < box.getItemCount(); i++)
                    if (String.valueOf(box.getItemAt(i)).equals(item)) box.setSelectedIndex(i);
                if (!String.valueOf(box.getSelectedItem()).equals(item)) throw new AssertionError("no item " + item);
            });
            return this;
        }

        /** Types the answer into the dialog's text field (an option pane's input). */
        public Dialog answer(String text) throws Exception {
            SwingUtilities.invokeAndWait(() -> find(dialog, JTextComponent.class, c -> c.isEditable()).setText(text));
            return this;
        }

        public Dialog tick(String label, boolean ticked) throws Exception {
            SwingUtilities.invokeAndWait(() -> {
                JCheckBox box = (JCheckBox) field(label);
                if (box.isSelected() != ticked) box.doClick();
            });
            return this;
        }

        public <T extends Component> T component(String label, Class<T> type) {
            return type.cast(field(label));
        }

        public void press(String button) throws Exception {
            SwingUtilities.invokeAndWait(() -> find(dialog, AbstractButton.class, c -> button.equals(c.getText())).doClick());
        }

        public void ok() throws Exception {
            press("OK");
        }

        public void cancel() throws Exception {
            press("Cancel");
        }
    }
}
