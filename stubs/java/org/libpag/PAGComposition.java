// Stand-in for libpag (org.libpag), whose native library cannot load on the JVM: a list of layers played together.
package org.libpag;

import java.util.ArrayList;
import java.util.List;

public class PAGComposition extends PAGLayer {

    private final int width;
    private final int height;
    private final List<PAGLayer> layers = new ArrayList<>();

    PAGComposition(int width, int height, long durationMicros) {
        super(durationMicros);
        this.width = width;
        this.height = height;
    }

    public static PAGComposition Make(int width, int height) {
        return new PAGComposition(width, height, 0);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public void addLayer(PAGLayer layer) {
        if (layer != null && layer != this) {
            layers.add(layer);
        }
    }

    public int numChildren() {
        return layers.size();
    }

    public void removeAllLayers() {
        layers.clear();
    }

    /** The longest of its own duration and its layers'. */
    @Override
    public long duration() {
        long d = durationMicros;
        for (PAGLayer layer : layers) {
            d = Math.max(d, layer.duration());
        }
        return d;
    }
}
