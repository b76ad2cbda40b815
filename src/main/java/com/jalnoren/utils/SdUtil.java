/*
 * Reports free space on the app's storage, formats byte counts for display and deletes directory
 * trees. Free space prefers the app's external files directory and falls back to internal storage.
 * The reserve-aware variant subtracts from that same figure.
 */
package com.jalnoren.utils;

import android.os.StatFs;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.io.File;
import java.math.BigDecimal;

/**
 * Free storage and sizes.
 */
public class SdUtil {

    /**
     * Bytes free on the storage that holds the app's files.
     */
    public static long getSDAvailableSizeByte() {
        File dir = BBHelper.getAppContext().getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable.
        if (dir == null) {
            dir = BBHelper.getAppContext().getFilesDir();
        }
        try {
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBytes();
        } catch (Exception e) {
            // If StatFs cannot read the path, the File's usable-space figure stands in.
            return dir.getUsableSpace();
        }
    }

    /**
     * Bytes free beyond the reserve, or 0 when less than the reserve is free.
     */
    public static long getGameSDAvailableSizeByte(long reserveBytes) {
        long available = getSDAvailableSizeByte();
        // E.g. 5000 free with a 2000 reserve gives 3000, while 1000 free gives 0, never a negative
        // number.
        return available > reserveBytes ? available - reserveBytes : 0;
    }

    /**
     * A size in bytes as text, e.g. "1.5MB".
     */
    public static String getFormatSize(long size) {
        return getFormatSize((double) size);
    }

    public static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit where the value in the next unit
        // would be below 1. So 512 gives "512B", and 1536 gives kb 1.5, printed as "1.50KB". Two
        // decimals are always printed, rounded half up.
        double kb = size / 1024;
        if (kb < 1) {
            return (long) size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    /**
     * Deletes everything under the path, and the path itself when deleteThisPath is true.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        // Children are always deleted, whatever deleteThisPath says; false only keeps the top
        // path, so a plain file passed with false is left alone.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFolderFile(f.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
