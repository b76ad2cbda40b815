/*
 * Builds the video directory under C.Path.SELF_PATH, creating missing parents on each call. It
 * returns the absolute path with a trailing separator, so callers can append a file name directly.
 */
package com.jalnoren.plugin.rest.util;

import com.jalnoren.app.C;

import java.io.File;

/**
 * Where the rest screen keeps its downloaded videos (the eye exercise videos).
 */
public class FileUtils2 {

    /**
     * @return the directory, created if needed, ending with a separator
     */
    public static String getVideoDirectory() {
        File dir = new File(C.Path.SELF_PATH, "rest/video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
