// Stand-in for the GIS workbench's main frame: menus, a tab for each layer (a table of its features),
// the output frame and a status line. Warnings are also printed on standard output.
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.model.LayerManager;
import com.vividsolutions.jump.workbench.model.Layerable;
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class WorkbenchFrame extends JFrame {
    private final JTabbedPane tabs = new JTabbedPane();
    private final List<Layerable> tabLayers = new ArrayList<>();
    private final List<JTable> tables = new ArrayList<>();
    private final JLabel status = new JLabel(" ");
    private final HTMLFrame outputFrame = new HTMLFrame();
    private final LayerManager layerManager = new LayerManager(this::addTab);
    private final LayerViewPanel layerViewPanel = new LayerViewPanel(this);

    public WorkbenchFrame(String title) {
        super(title);
        setJMenuBar(new JMenuBar());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabs, outputFrame);
        split.setResizeWeight(0.8);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);
        setSize(900, 600);
    }

    public LayerManager getLayerManager() { return layerManager; }

    public LayerViewPanel getLayerViewPanel() { return layerViewPanel; }

    public HTMLFrame getOutputFrame() { return outputFrame; }

    public void warnUser(String warning) {
        System.out.println(warning);
        SwingUtilities.invokeLater(() -> status.setText(warning));
    }

    /** The layer of the selected tab, if that tab holds a vector layer. */
    public List<Layer> getSelectedLayers() {
        // Only the selected tab's layer is returned, so the list never holds more than one layer,
        // while the workbench's layer name panel can have several layers selected at once.
        List<Layer> layers = new ArrayList<>();
        Layerable l = onEventThread(() -> tabs.getSelectedIndex() < 0 ? null : tabLayers.get(tabs.getSelectedIndex()));
        if (l instanceof Layer) layers.add((Layer) l);
        return layers;
    }

    /** The features of the selected rows of the selected tab. */
    public List<Feature> getSelectedFeatures() {
        return onEventThread(() -> {
            List<Feature> features = new ArrayList<>();
            int i = tabs.getSelectedIndex();
            if (i >= 0 && tabLayers.get(i) instanceof Layer) {
                List<Feature> all = ((Layer) tabLayers.get(i)).getFeatureCollectionWrapper().getFeatures();
                for (int row : tables.get(i).getSelectedRows()) features.add(all.get(row));
            }
            return features;
        });
    }

    private void addTab(Layerable layerable) {
        onEventThread(() -> {
            JTable table = new JTable();
            if (layerable instanceof Layer) {
                table.setModel(new FeatureTableModel(((Layer) layerable).getFeatureCollectionWrapper()));
                tabs.addTab(layerable.getName(), new JScrollPane(table));
            } else {
                tabs.addTab(layerable.getName(), new JLabel(layerable.getDescription()));
            }
            tabLayers.add(layerable);
            tables.add(table);
            return null;
        });
    }

    private static <T> T onEventThread(java.util.concurrent.Callable<T> task) {
        try {
            if (SwingUtilities.isEventDispatchThread()) return task.call();
            List<T> result = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.add(task.call());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            return result.get(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A layer's features as table rows: one column per attribute, the geometry as WKT. */
    private static class FeatureTableModel extends AbstractTableModel {
        private final FeatureCollection features;

        FeatureTableModel(FeatureCollection features) {
            this.features = features;
        }

        public int getRowCount() { return features.size(); }

        public int getColumnCount() { return features.getFeatureSchema().getAttributeCount(); }

        public String getColumnName(int column) { return features.getFeatureSchema().getAttributeName(column); }

        public Object getValueAt(int row, int column) {
            Object value = features.getFeatures().get(row).getAttribute(column);
            return value instanceof Geometry ? ((Geometry) value).toText() : value;
        }
    }
}
