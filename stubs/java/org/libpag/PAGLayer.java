// Stand-in for libpag (org.libpag), whose native library cannot load on the JVM: a layer with a transform and a duration.
package org.libpag;

import android.graphics.Matrix;

public class PAGLayer {

    /** Duration in microseconds. */
    protected long durationMicros;
    private final Matrix matrix = new Matrix();

    PAGLayer(long durationMicros) {
        this.durationMicros = durationMicros;
    }

    public long duration() {
        return durationMicros;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }
}
