/*
 * Line-oriented text file helpers on the app's internal files directory. getOrCreateFile supplies
 * the File that readValidLines, appendLine and clearFile then work on. Every method is static
 * synchronized, so these calls never overlap within one process. Reading checks each line with
 * LineFilter and empties the file as soon as any line fails.
 */
package com.jalnoren.aiolos.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class FileUtils2 {

    public static synchronized File getOrCreateFile(Context context, String fileName) {
        File dir = context.getFilesDir();
        File file = new File(dir, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // A creation failure escapes as an unchecked exception rather than returning a
                // missing file.
                throw sneakyThrow(e);
            }
        }
        return file;
    }

    /**
     * Returns an empty list for a null or empty file, all lines when every one passes, and null
     * after an invalid line. A read error part-way returns the lines gathered so far.
     */
    public static synchronized ArrayList<String> readValidLines(File log) {
        ArrayList<String> lines = new ArrayList<>();
        if (log == null) {
            return lines;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(log));
            String line;
            while ((line = reader.readLine()) != null) {
                // 遇到不合法的行时清空文件并返回 null
                if (new LineFilter().isValid(line)) {
                    lines.add(line);
                } else {
                    lines.clear();
                    lines = null;
                    clearFile(log);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
        }
        return lines;
    }

    /**
     * With isAppend false the file is overwritten with just this line. Each line ends in CRLF.
     * Returns false for a null file, a null or empty line, or a write error.
     */
    public static synchronized boolean appendLine(File log, String line, boolean isAppend) {
        boolean ok = false;
        if (log == null || line == null || "".equals(line)) {
            return ok;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(log, isAppend);
            writer.write(line + "\r\n");
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    // An error while flushing or closing escapes as an unchecked exception instead
                    // of giving a false result.
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
        }
        return ok;
    }

    public static synchronized void clearFile(File log) {
        if (log == null) {
            return;
        }
        FileWriter writer = null;
        try {
            // Opening a FileWriter without append truncates the file, which does the clearing; the
            // empty write adds nothing.
            writer = new FileWriter(log);
            writer.write("");
            writer.flush();
            writer.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常，将其原样抛给调用方
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
