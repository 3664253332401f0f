// Stand-in for the GIS workbench's raster support: a single-band raster layer, read from and written to
// GeoTIFF with the JDK's TIFF plug-in (float32 samples, ModelPixelScale and ModelTiepoint tags, no-data
// in the GDAL_NODATA tag).
package org.galdazo.core.rasterimage;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jump.workbench.model.Layerable;
import java.awt.Point;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BandedSampleModel;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferFloat;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.File;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.plugins.tiff.TIFFImageReadParam;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

public class RasterImageLayer implements Layerable {
    private static final TIFFTag PIXEL_SCALE = new TIFFTag("ModelPixelScale", 33550, 1 << TIFFTag.TIFF_DOUBLE);
    private static final TIFFTag TIEPOINT = new TIFFTag("ModelTiepoint", 33922, 1 << TIFFTag.TIFF_DOUBLE);
    private static final TIFFTag NODATA = new TIFFTag("GDAL_NODATA", 42113, 1 << TIFFTag.TIFF_ASCII);

    private final String name;
    private final File file;
    private final int width, height;
    private final Envelope envelope;
    private final double noDataValue;
    private final double[] values;
    private RasterSymbology symbology;

    /** A raster of width x height cells over the envelope; values row by row, the first row at the north. */
    public RasterImageLayer(String name, File file, int width, int height, Envelope envelope, double noDataValue, double[] values) {
        this.name = name;
        this.file = file;
        this.width = width;
        this.height = height;
        this.envelope = envelope;
        this.noDataValue = noDataValue;
        this.values = values;
    }

    public String getName() { return name; }

    public File getImageFile() { return file; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public Envelope getEnvelope() { return envelope; }

    public double getCellSizeX() { return envelope.getWidth() / width; }

    public double getCellSizeY() { return envelope.getHeight() / height; }

    public double getNoDataValue() { return noDataValue; }

    public double getValue(int col, int row) { return values[row * width + col]; }

    public boolean isNoData(double value) {
        return Double.isNaN(value) || value == noDataValue || (float) value == (float) noDataValue;
    }

    /** The column and row of the cell holding the point, or null outside the raster. */
    public Point getCell(double x, double y) {
        int col = (int) Math.floor((x - envelope.getMinX()) / getCellSizeX());
        int row = (int) Math.floor((envelope.getMaxY() - y) / getCellSizeY());
        return col < 0 || row < 0 || col >= width || row >= height ? null : new Point(col, row);
    }

    public RasterSymbology getSymbology() { return symbology; }

    public void setSymbology(RasterSymbology symbology) { this.symbology = symbology; }

    /** The smallest and largest value that isn't no-data. */
    public double[] getRange() {
        double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
        for (double v : values) {
            if (isNoData(v)) continue;
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        return new double[] { min, max };
    }

    public String toString() {
        return name;
    }

    public String getDescription() {
        double[] range = getRange();
        return "<html>" + name + ": " + width + " x " + height + " cells<br>extent " + envelope.getMinX() + ", " + envelope.getMinY()
                + " to " + envelope.getMaxX() + ", " + envelope.getMaxY() + "<br>values " + range[0] + " to " + range[1] + "</html>";
    }

    public static RasterImageLayer read(File file) throws Exception {
        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            reader.setInput(in);
            TIFFImageReadParam param = new TIFFImageReadParam();
            param.setReadUnknownTags(true);
            IIOImage image = reader.readAll(0, param);
            TIFFDirectory dir = TIFFDirectory.createFromMetadata(image.getMetadata());
            Raster raster = image.getRenderedImage().getData();
            int width = raster.getWidth(), height = raster.getHeight();
            double[] scale = dir.getTIFFField(PIXEL_SCALE.getNumber()).getAsDoubles();
            double[] tiepoint = dir.getTIFFField(TIEPOINT.getNumber()).getAsDoubles();
            TIFFField noData = dir.getTIFFField(NODATA.getNumber());
            double minX = tiepoint[3] - tiepoint[0] * scale[0], maxY = tiepoint[4] + tiepoint[1] * scale[1];
            Envelope envelope = new Envelope(minX, minX + width * scale[0], maxY - height * scale[1], maxY);
            double[] values = raster.getSamples(0, 0, width, height, 0, new double[width * height]);
            String name = file.getName().replaceFirst("\\.[^.]*$", "");
            return new RasterImageLayer(name, file, width, height, envelope,
                    noData == null ? Double.NaN : Double.parseDouble(noData.getAsString(0).trim()), values);
        } finally {
            reader.dispose();
        }
    }

    public void write(File file) throws Exception {
        float[] samples = new float[values.length];
        for (int i = 0; i < values.length; i++) samples[i] = (float) values[i];
        WritableRaster raster = Raster.createWritableRaster(new BandedSampleModel(DataBuffer.TYPE_FLOAT, width, height, 1),
                new DataBufferFloat(samples, samples.length), new Point(0, 0));
        ComponentColorModel colorModel = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), false, false,
                Transparency.OPAQUE, DataBuffer.TYPE_FLOAT);
        BufferedImage image = new BufferedImage(colorModel, raster, false, null);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        TIFFDirectory dir = TIFFDirectory.createFromMetadata(
                writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), writer.getDefaultWriteParam()));
        dir.addTIFFField(new TIFFField(PIXEL_SCALE, TIFFTag.TIFF_DOUBLE, 3, new double[] { getCellSizeX(), getCellSizeY(), 0 }));
        dir.addTIFFField(new TIFFField(TIEPOINT, TIFFTag.TIFF_DOUBLE, 6,
                new double[] { 0, 0, 0, envelope.getMinX(), envelope.getMaxY(), 0 }));
        dir.addTIFFField(new TIFFField(NODATA, TIFFTag.TIFF_ASCII, 1, new String[] { String.valueOf(noDataValue) }));
        file.delete();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, dir.getAsMetadata()), null);
        } finally {
            writer.dispose();
        }
    }
}
