// Stand-in for libpag (org.libpag), whose native library cannot load on the JVM: a .pag file that is checked to exist but not decoded.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.InputStream;

/**
 * Load returns null when the file cannot be read, as the real loader does. The content is not
 * decoded, so every file has a nominal size of {@link #NOMINAL_SIZE} pixels square and lasts
 * {@link #NOMINAL_DURATION_MICROS} microseconds unless {@link #setDuration} changes it.
 */
public class PAGFile extends PAGComposition {

    public static final int NOMINAL_SIZE = 100;
    public static final long NOMINAL_DURATION_MICROS = 1_000_000L;

    private final String path;

    private PAGFile(String path) {
        super(NOMINAL_SIZE, NOMINAL_SIZE, NOMINAL_DURATION_MICROS);
        this.path = path;
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) {
            return null;
        }
        try (InputStream in = manager.open(fileName)) {
            // Any asset with at least one byte passes, whatever that byte is.
            return in.read() >= 0 ? new PAGFile("assets://" + fileName) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static PAGFile Load(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // Any non-empty file passes, while libpag returns null for content it cannot decode.
        return file.isFile() && file.length() > 0 ? new PAGFile(path) : null;
    }

    /** Duration in microseconds. */
    public void setDuration(long duration) {
        this.durationMicros = duration;
    }

    @Override
    public long duration() {
        return durationMicros;
    }
}
