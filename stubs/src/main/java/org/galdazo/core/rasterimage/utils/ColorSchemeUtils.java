// Stand-in for the GIS workbench's raster support: colour palettes.
package org.galdazo.core.rasterimage.utils;

import java.awt.Color;

public class ColorSchemeUtils {
    /** Blue to green, light to dark. */
    public static final Color[] BuGn = colors(0xf7fcfd, 0xe5f5f9, 0xccece6, 0x99d8c9, 0x66c2a4, 0x41ae76, 0x238b45, 0x006d2c, 0x00441b);
    /** Distinct colours for classes. */
    public static final Color[] GLABEY_COLORS = colors(0x0000ff, 0xff0000, 0x00ff00, 0x000033, 0xff00b6, 0x005300, 0xffd300,
            0x009fff, 0x9a4d42, 0x00ffbe, 0x783fc1, 0x1f9698);
    /** Soft distinct colours for classes. */
    public static final Color[] Accents = colors(0x7fc97f, 0xbeaed4, 0xfdc086, 0xffff99, 0x386cb0, 0xf0027f, 0xbf5b17, 0x666666);

    static Color[] colors(int... rgb) {
        Color[] colors = new Color[rgb.length];
        for (int i = 0; i < rgb.length; i++) colors[i] = new Color(rgb[i]);
        return colors;
    }
}
