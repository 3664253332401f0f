// Stand-in for the GIS workbench's raster support: opens written rasters as layers of the running
// workbench with a colour symbology.
package org.galdazo.core.rasterimage.utils;

import com.vividsolutions.jump.workbench.Workbench;
import java.awt.Color;
import java.io.File;
import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.RasterSymbology;

public class WorkbenchUtils {
    private static RasterSymbology symbology;

    /** Opens the raster with the colours spread evenly over its range of values. */
    public static void loadRasterWithColors(File file, Color[] colors, String type, boolean interpolate) throws Exception {
        RasterImageLayer raster = RasterImageLayer.read(file);
        double[] range = raster.getRange();
        RasterSymbology ramp = new RasterSymbology(type, interpolate);
        for (int i = 0; i < colors.length; i++)
            ramp.addColor(range[0] + (range[1] - range[0]) * i / Math.max(1, colors.length - 1), colors[i]);
        open(raster, ramp);
    }

    public static void loadRasterFileWithSymbology(File file, RasterSymbology symbology) throws Exception {
        open(RasterImageLayer.read(file), symbology);
    }

    private static void open(RasterImageLayer raster, RasterSymbology applied) {
        raster.setSymbology(applied);
        symbology = applied;
        Workbench.getInstance().getContext().getLayerManager().addLayerable(raster);
    }

    /** The symbology applied last. */
    public static RasterSymbology getSymbology() {
        return symbology;
    }
}
