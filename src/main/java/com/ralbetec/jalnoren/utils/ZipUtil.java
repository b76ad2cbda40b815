/*
 * Extracts every entry of a zip archive into a target directory and returns the written regular
 * files in archive order. It creates the directory and any missing parent folders on the way. Each
 * entry's resolved path is checked against the target's canonical path before anything is written.
 * The first failure ends the extraction with an IOException, and files already written by earlier
 * entries stay on disk.
 */
package com.ralbetec.jalnoren.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks zip files.
 */
public class ZipUtil {

    /**
     * Unpacks every entry into the directory and returns the files written. Entries that would
     * land outside the directory are refused.
     */
    public static List<File> unzipFile(String zipFilePath, String destDirPath) throws IOException {
        List<File> files = new ArrayList<>();
        File destDir = new File(destDirPath);
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("cannot create " + destDirPath);
        }
        // The trailing separator makes the prefix test match only paths inside the directory, so a
        // sibling such as /data/out2 does not pass for /data/out.
        String destCanonical = destDir.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFilePath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The entry name may hold folder parts or '..'; its canonical form turns a name
                // like 'a/../../x' into a path above destDir, which the check then rejects.
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!out.exists() && !out.mkdirs()) {
                        throw new IOException("cannot create " + out);
                    }
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (InputStream in = zip.getInputStream(entry);
                     OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
                // Only regular files are collected; directory entries are created but never
                // returned.
                files.add(out);
            }
        }
        return files;
    }
}
