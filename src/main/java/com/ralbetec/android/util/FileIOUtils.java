/*
 * Writes a byte array to a path through a FileChannel, and reads a whole file back as UTF-8 text.
 * Both report failure through their return value instead of throwing. The write overloads share
 * one body, which creates any missing parent folders before opening the file.
 */
package com.ralbetec.android.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reading and writing whole files.
 */
public class FileIOUtils {

    /**
     * Writes the bytes through a file channel, replacing the file or appending to it; with force
     * the data is flushed to the device.
     */
    public static boolean writeFileFromBytesByChannel(String filePath, byte[] bytes, boolean isForce) {
        // Append is fixed to false, so the file is truncated and afterwards holds only these
        // bytes.
        return writeFileFromBytesByChannel(filePath, bytes, false, isForce);
    }

    public static boolean writeFileFromBytesByChannel(String filePath, byte[] bytes, boolean append, boolean isForce) {
        if (filePath == null || bytes == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // The write stops only when the folder is absent and mkdirs fails. A bare file name has no
        // parent, skips this check and resolves against the working directory.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileChannel fc = new FileOutputStream(file, append).getChannel()) {
            fc.write(ByteBuffer.wrap(bytes));
            if (isForce) {
                // force(true) flushes the file's metadata as well as its content.
                fc.force(true);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String readFile2String(String filePath) {
        return filePath == null ? null : readFile2String(new File(filePath));
    }

    /**
     * The file as UTF-8 text, or null when it cannot be read.
     */
    public static String readFile2String(File file) {
        // A null file, a path that does not exist and a folder all give null.
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            // Reads the whole file into memory at once. Bytes that are not valid UTF-8 become
            // replacement characters instead of causing a failure.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
