// Stand-in for the GIS workbench's raster support: ready-made symbologies.
package org.galdazo.core.rasterimage.utils;

import java.awt.Color;
import org.galdazo.core.rasterimage.RasterSymbology;

public class SymbologyUtils {
    /** A colour for each backlink code: 0 a source, 1 to 8 the neighbour clockwise from north. */
    public static RasterSymbology flowDirectionSymbologyTalbot() {
        RasterSymbology symbology = new RasterSymbology("INTERVALS", false);
        Color[] colors = ColorSchemeUtils.colors(0xffffff, 0x4575b4, 0x74add1, 0xabd9e9, 0xe0f3f8, 0xfee090, 0xfdae61, 0xf46d43, 0xd73027);
        for (int code = 0; code < colors.length; code++) symbology.addColor(code, colors[code]);
        return symbology;
    }
}
