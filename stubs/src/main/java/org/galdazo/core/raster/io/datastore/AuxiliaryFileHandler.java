// Stand-in for the GIS workbench's raster support: the style file written beside a raster.
package org.galdazo.core.raster.io.datastore;

import java.awt.Color;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.galdazo.core.rasterimage.RasterSymbology;

public class AuxiliaryFileHandler {
    /** Writes the symbology to <raster name>.sty beside the raster: its type, then a line "value r g b" a colour. */
    public static void writeStyleFile(File rasterFile, RasterSymbology symbology) throws Exception {
        StringBuilder text = new StringBuilder("type " + symbology.getType() + "\ninterpolate " + symbology.isInterpolated() + "\n");
        for (Map.Entry<Double, Color> e : symbology.getColors().entrySet())
            text.append(e.getKey()).append(' ').append(e.getValue().getRed()).append(' ').append(e.getValue().getGreen())
                    .append(' ').append(e.getValue().getBlue()).append('\n');
        File styleFile = new File(rasterFile.getParentFile(), rasterFile.getName().replaceFirst("\\.[^.]*$", "") + ".sty");
        Files.write(styleFile.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }
}
