/*
 * Writes a string to a file as UTF-8 and creates any missing directories first.
 */
package com.ralbetec.jalnoren.ds.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class StringUtil {

    /**
     * 把文本写入 dirPath/fileName（覆盖），返回该文件
     */
    public static File writeTxtToFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // Passing false opens the file in overwrite mode, and a null content gives an empty file.
        try (FileOutputStream os = new FileOutputStream(file, false)) {
            os.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
