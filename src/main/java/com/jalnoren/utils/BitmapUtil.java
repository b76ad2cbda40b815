/*
 * Decodes bitmaps from files, resources and assets, scales them, and writes scaled copies of image
 * files back to disk. The loaders return null when there is nothing to decode; the scaleImage pair
 * throws IOException instead, through the private decode and write steps, so a failed read or
 * write is never silent.
 */
package com.jalnoren.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loading and scaling bitmaps.
 */
public class BitmapUtil {

    public static Bitmap getBitmapFromPath(String path) {
        // A missing path or a directory gives null before decoding; a file that is not an image
        // also yields null from decodeFile.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getBitmapFromResId(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap getBitmapFromAssets(String path) {
        // Uses the application context from BBHelper, so callers need no context of their own.
        return getBitmapFromAssets(BBHelper.getAppContext(), path);
    }

    public static Bitmap getBitmapFromAssets(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height, boolean filter) {
        // A missing bitmap or a size of zero or below returns the input unchanged.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /**
     * Scales the image file by the factor and writes it to pathOut (PNG for .png, else JPEG).
     */
    public static void scaleImage(Activity activity, String pathIn, String pathOut, float scale) throws IOException {
        Bitmap src = decode(pathIn);
        // Sizes are rounded and kept at least 1: 1000x750 at 0.5 gives 500x375, and 0.0001 gives
        // 1x1 instead of an empty bitmap.
        int w = Math.max(1, Math.round(src.getWidth() * scale));
        int h = Math.max(1, Math.round(src.getHeight() * scale));
        write(Bitmap.createScaledBitmap(src, w, h, true), pathOut);
    }

    /**
     * Scales the image file to width x height and writes it to pathOut.
     */
    public static void scaleImage(Activity activity, String pathIn, String pathOut, int width, int height) throws IOException {
        Bitmap src = decode(pathIn);
        write(Bitmap.createScaledBitmap(src, Math.max(1, width), Math.max(1, height), true), pathOut);
    }

    private static Bitmap decode(String path) throws IOException {
        Bitmap bitmap = getBitmapFromPath(path);
        if (bitmap == null) {
            // Turning a null decode into IOException lets both scaleImage forms report one failure
            // type.
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }

    private static void write(Bitmap bitmap, String pathOut) throws IOException {
        File out = new File(pathOut);
        File parent = out.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // The extension is checked case-insensitively, so out.PNG is written as PNG; any other
        // extension, even .webp, gets JPEG data. Quality 90 applies to JPEG, and PNG ignores it.
        Bitmap.CompressFormat format = pathOut.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(format, 90, os)) {
                throw new IOException("cannot write " + pathOut);
            }
        }
    }
}
