// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): its main window. It opens a
// version from a text file of objects (see Version.load), lists the version's objects (the list's
// selection is the Gothic selection) and has a Functions menu of the functions listed in every
// gothic-functions.txt on the classpath, one class name a line.
package gothic;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class Gothic extends JFrame {
    private final DefaultListModel<GothicObject> objects = new DefaultListModel<>();
    private final JList<GothicObject> list = new JList<>(objects);

    public Gothic(Version version) throws Exception {
        super("Gothic - " + version.getName());
        GothicApplication.setApplication(version);
        version.getObjects().forEach(objects::addElement);
        version.addListener(() -> SwingUtilities.invokeLater(() -> {
            objects.clear();
            version.getObjects().forEach(objects::addElement);
        }));
        list.addListSelectionListener(e -> version.setSelected(list.getSelectedValue()));
        getContentPane().add(new JScrollPane(list));
        JMenu functions = new JMenu("Functions");
        for (URL url : Collections.list(getClass().getClassLoader().getResources("gothic-functions.txt"))) {
            try (InputStream in = url.openStream()) {
                for (String name : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\s+")) {
                    if (name.isEmpty()) continue;
                    GothicFunction function = (GothicFunction) Class.forName(name).getDeclaredConstructor().newInstance();
                    functions.add(function.getMenuItem());
                }
            }
        }
        JMenuBar bar = new JMenuBar();
        bar.add(functions);
        setJMenuBar(bar);
        setSize(600, 400);
    }

    public static void main(String[] args) throws Exception {
        Version version = Version.load(new File(args[0]));
        SwingUtilities.invokeAndWait(() -> {
            try {
                Gothic gothic = new Gothic(version);
                gothic.setDefaultCloseOperation(EXIT_ON_CLOSE);
                gothic.setVisible(true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
