// Stand-in for the GIS workbench's main program: opens the frame, installs every plug-in listed in a
// workbench-properties.xml on the classpath, and opens the files named on the command line as layers.
package com.vividsolutions.jump.workbench;

import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jump.feature.AttributeType;
import com.vividsolutions.jump.feature.BasicFeature;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureDataset;
import com.vividsolutions.jump.feature.FeatureSchema;
import com.vividsolutions.jump.workbench.model.StandardCategoryNames;
import com.vividsolutions.jump.workbench.plugin.PlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.ui.WorkbenchFrame;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import org.galdazo.core.rasterimage.RasterImageLayer;
import org.w3c.dom.NodeList;

public class Workbench {
    private static Workbench instance;
    private final WorkbenchContext context;

    /** Builds the workbench and installs the plug-ins; call it on the event thread. */
    public Workbench() throws Exception {
        context = new WorkbenchContext(new WorkbenchFrame("Workbench"));
        instance = this;
        for (URL url : Collections.list(getClass().getClassLoader().getResources("workbench-properties.xml"))) {
            NodeList plugIns = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(url.openStream()).getElementsByTagName("plug-in");
            for (int i = 0; i < plugIns.getLength(); i++) {
                String name = plugIns.item(i).getTextContent().trim();
                try {
                    PlugIn plugIn = (PlugIn) Class.forName(name).getDeclaredConstructor().newInstance();
                    plugIn.initialize(new PlugInContext(context));
                } catch (Exception e) {
                    e.printStackTrace();
                    context.getWorkbenchFrame().warnUser("plug-in " + name + " not installed: " + e);
                }
            }
        }
    }

    /** The running workbench, for code that has no context handed in. */
    public static Workbench getInstance() { return instance; }

    public WorkbenchContext getContext() { return context; }

    /** Opens a .csv vector layer file as a layer named after the file, a .tif as a raster layer. */
    public void open(File file) throws Exception {
        String name = file.getName().replaceFirst("\\.[^.]*$", "");
        if (file.getName().toLowerCase().endsWith(".csv"))
            context.getLayerManager().addLayer(StandardCategoryNames.WORKING, name, readCsv(file));
        else if (file.getName().toLowerCase().endsWith(".tif"))
            context.getLayerManager().addLayerable(RasterImageLayer.read(file));
        else
            throw new IllegalArgumentException("cannot open " + file);
    }

    /** A layer file: a header of name:TYPE cells separated by ';', then one feature a line, geometry as WKT. */
    static FeatureDataset readCsv(File file) throws Exception {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        FeatureSchema schema = new FeatureSchema();
        for (String cell : lines.get(0).split(";")) {
            String[] nameType = cell.trim().split(":");
            schema.addAttribute(nameType[0], AttributeType.valueOf(nameType[1].toUpperCase()));
        }
        FeatureDataset dataset = new FeatureDataset(schema);
        WKTReader reader = new WKTReader();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] cells = line.split(";", -1);
            Feature feature = new BasicFeature(schema);
            for (int i = 0; i < schema.getAttributeCount(); i++) {
                String cell = i < cells.length ? cells[i].trim() : "";
                if (cell.isEmpty()) continue;
                switch (schema.getAttributeType(i)) {
                    case GEOMETRY: feature.setAttribute(i, reader.read(cell)); break;
                    case INTEGER: feature.setAttribute(i, Integer.valueOf(cell)); break;
                    case DOUBLE: feature.setAttribute(i, Double.valueOf(cell)); break;
                    default: feature.setAttribute(i, cell);
                }
            }
            dataset.add(feature);
        }
        return dataset;
    }

    public static void main(String[] args) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                Workbench workbench = new Workbench();
                for (String arg : args) {
                    try {
                        workbench.open(new File(arg));
                    } catch (Exception e) {
                        workbench.getContext().getWorkbenchFrame().warnUser("cannot open " + arg + ": " + e);
                    }
                }
                workbench.getContext().getWorkbenchFrame().setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
                workbench.getContext().getWorkbenchFrame().setVisible(true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
