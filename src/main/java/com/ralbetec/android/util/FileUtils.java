/*
 * Strips the last extension from a file name.
 */
package com.ralbetec.android.util;

import java.io.File;

/**
 * File name helpers.
 */
public class FileUtils {

    /**
     * The file's name without its extension.
     */
    public static String getFileNameNoExtension(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Only the last dot counts, and a leading dot is kept: "a.tar.gz" gives "a.tar", while
        // ".hidden" stays whole.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
