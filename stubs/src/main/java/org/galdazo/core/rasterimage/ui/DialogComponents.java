// Stand-in for the GIS workbench's raster support: the dialog parts that raster plug-ins share (the
// main raster, the output folder) and the Recent menu.
package org.galdazo.core.rasterimage.ui;

import com.vividsolutions.jump.workbench.Workbench;
import com.vividsolutions.jump.workbench.plugin.PlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.ui.MultiInputDialog;
import com.vividsolutions.jump.workbench.ui.plugin.FeatureInstaller;
import java.awt.Component;
import java.io.File;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.galdazo.core.rasterimage.RasterImageLayer;

public class DialogComponents {
    public static final String MAIN_RASTER = "Raster layer";
    public static final String OUTPUT_FOLDER = "Output folder";
    private static JComboBox<?> rasterComboBox;
    private static JTextField outputFolder;

    /** A combo box of the raster layers, starting on the first. */
    public static void addMainRasterComboBox(MultiInputDialog dialog, int band) {
        java.util.List<RasterImageLayer> rasters = Workbench.getInstance().getContext().getLayerManager()
                .getLayerables(RasterImageLayer.class);
        rasterComboBox = dialog.addComboBox(MAIN_RASTER, rasters.isEmpty() ? null : rasters.get(0), rasters, null);
    }

    /** The raster chosen in the dialog. */
    public static RasterImageLayer getMainRaster() {
        return (RasterImageLayer) rasterComboBox.getSelectedItem();
    }

    /** A field of the output folder, by default the folder of the raster's file. */
    public static void addOutputPanel(MultiInputDialog dialog, RasterImageLayer raster) {
        File file = raster == null ? null : raster.getImageFile();
        String folder = file == null ? System.getProperty("user.dir") : file.getAbsoluteFile().getParent();
        outputFolder = dialog.addTextField(OUTPUT_FOLDER, folder, 30, null, null);
    }

    /** The file of that name in the output folder: folder/name.tif. */
    public static File setOutputTiffFile(String name) {
        return new File(outputFolder.getText().trim(), name + ".tif");
    }

    public static String createToolTip(String text) {
        return "<html>" + text + "</html>";
    }

    /** Puts the plug-in once in the workbench's Recent menu. */
    public static void addRecentPlugIn(PlugIn plugIn, PlugInContext context) {
        SwingUtilities.invokeLater(() -> {
            FeatureInstaller installer = context.getFeatureInstaller();
            JMenu recent = installer.menu(new String[] { "Recent" });
            for (Component c : recent.getMenuComponents())
                if (((JMenuItem) c).getText().equals(plugIn.getName())) return;
            installer.addMainMenuItem(plugIn, new String[] { "Recent" }, plugIn.getName(), false, null, null);
        });
    }
}
