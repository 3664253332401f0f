// Stand-in for the GIS workbench's layer manager: the layers and rasters of the task, in order.
package com.vividsolutions.jump.workbench.model;

import com.vividsolutions.jump.feature.FeatureCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class LayerManager {
    private final List<Layerable> layerables = new ArrayList<>();
    private final Consumer<Layerable> onAdd;

    /** onAdd is told of each layerable added (the frame shows it). */
    public LayerManager(Consumer<Layerable> onAdd) {
        this.onAdd = onAdd;
    }

    public Layer addLayer(String category, String name, FeatureCollection features) {
        Layer layer = new Layer(category, name, features);
        addLayerable(layer);
        return layer;
    }

    public void addLayerable(Layerable layerable) {
        synchronized (this) {
            layerables.add(layerable);
        }
        onAdd.accept(layerable);
    }

    /** The layerables that are instances of the class, in the order they were added. */
    public synchronized <T> List<T> getLayerables(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Layerable l : layerables) if (type.isInstance(l)) list.add(type.cast(l));
        return list;
    }

    public List<Layer> getLayers() { return getLayerables(Layer.class); }

    /** The first layerable of that name, or null. */
    public synchronized Layerable getLayerable(String name) {
        for (Layerable l : layerables) if (l.getName().equals(name)) return l;
        return null;
    }
}
