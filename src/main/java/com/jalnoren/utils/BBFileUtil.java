/*
 * Works with files and folders on disk: existence checks, recursive deletion, writing bytes or PNG
 * images, copying, MD5 hashes and MIME types by extension, plus an image picker intent. Writers
 * create missing parent folders first and return false on I/O failure instead of throwing, so
 * callers only check a boolean.
 */
package com.jalnoren.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * File helpers of the app layer.
 */
public class BBFileUtil {

    /**
     * True when the path names an existing file.
     */
    public static boolean checkFile(String path) {
        // A directory at the path gives false.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * Deletes the directory and everything in it.
     */
    public static boolean removeDirectory(String path) {
        return !TextUtils.isEmpty(path) && deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        // A path that does not exist counts as deleted, so removing a missing folder returns true.
        if (!file.exists()) {
            return true;
        }
        // Children go first because a directory must be empty before it can be deleted; when
        // listFiles returns null for an unreadable folder, that step is skipped.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The result reflects only this entry's deletion, which fails if any child was left
        // behind.
        return file.delete();
    }

    /**
     * An intent that lets the user pick an image.
     */
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The chooser is built with no title.
        return Intent.createChooser(intent, null);
    }

    public static boolean writeToFile(File dir, String fileName, byte[] data) {
        File file = new File(dir, fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the folder is still missing, opening the stream
            // throws and the method returns false.
            parent.mkdirs();
        }
        // An existing file at that name is overwritten.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean savePNG(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless; the result is compress's own
            // success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * MD5 of the file as 32 lowercase hex digits, or null when it cannot be read.
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        // Any failure, including one opening the file, yields null.
        try (InputStream in = new FileInputStream(file)) {
            return getInputStreamMD5(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * MD5 of everything left in the stream, which is closed afterwards; null when it cannot be
     * read.
     */
    public static String getInputStreamMD5(InputStream input) {
        if (input == null) {
            return null;
        }
        // Wrapping input in try-with-resources closes the caller's stream in every case, also on
        // failure.
        try (InputStream in = input) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns the signed byte into 0 to 255 and %02x pads it, so -1
                // becomes ff and 5 becomes 05, giving 32 characters for 16 bytes.
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The MIME type from the file's extension, "*&#47;*" when unknown.
     */
    public static String getMIMEType(File file) {
        String name = file == null ? "" : file.getName();
        // Only the text after the last dot counts: archive.tar.gz gives gz. No dot, or a null
        // file, falls through to the wildcard type.
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            // Lowercasing lets PHOTO.JPG match the lowercase extensions MimeTypeMap holds.
            String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }
}
