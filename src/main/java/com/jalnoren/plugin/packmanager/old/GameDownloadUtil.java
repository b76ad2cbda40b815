/*
 * Works out the local directories for downloaded game resources, lists and measures the files
 * beneath them, and checks whether a path exists either in the APK assets or on disk. The root
 * directory depends on debug mode, whether the SD card is readable and the Android version; the
 * download cache depends on App's writeSDCard flag. readKeyChainFile and writeKeyChainFile read
 * and write one XML format: a keychain root whose child elements hold Gson JSON. The async writer
 * runs the synchronized writer on ThreadManager.
 */
package com.jalnoren.plugin.packmanager.old;

import android.os.Build;
import android.text.TextUtils;
import android.util.Xml;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.FileUtils;
import com.jalnoren.utils.IOUtil;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.SDCardUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 描述：游戏资源下载相关
 */
public class GameDownloadUtil {

    /**
     * 缓存根目录
     */
    public static final String CachePath_Folder_Root = "game_resource/";
    public static final String CachePath_Folder_Root_V2 = "game_resource_v2/";
    /**
     * 下载文件CacheRoot路径
     */
    public static final String CACHE_ROOT_PATH = "downloadCache/";
    /**
     * Prefix that marks a path inside the APK assets; isFileExist removes it before checking the
     * assets.
     */
    public static final String AssetsHeader = "/assets/";
    public static final String GAME_DOWNLOAD_KEY_ID = "gameId";

    public static final String TAG = "WorldGameManager";

    /**
     * With writeSDCard set, the cache goes under the public path; otherwise it goes under the game
     * root path from getGameRootPath().
     */
    public static String getDownloadCachePath() {
        if (App.get().writeSDCard) {
            return C.Path.PUBLIC_PATH + CACHE_ROOT_PATH;
        } else {
            return getGameRootPath() + CACHE_ROOT_PATH;
        }
    }

    /**
     * 下载文件的地址
     */
    public static String getDownloadFilePath(String url) {
        // The file name is the MD5 of the whole url plus the extension from getType, so the same
        // url always maps to the same file; for example ".../pack.zip" becomes "<md5>.zip".
        return getDownloadCachePath() + MD5.MD5Encode(url) + getType(url);
    }

    public static boolean isDownloadFileExists(String url) {
        String path = getDownloadFilePath(url);
        return new File(path).exists();
    }

    /**
     * An empty path gives 0; otherwise the size comes from FileUtils.getLength.
     */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path))
            return 0;
        return getFileSize(new File(path));
    }

    public static long getFileSize(File file) {
        if (file == null) {
            return 0;
        }
        return FileUtils.getLength(file);
    }

    public static int getListFileCount(String path) {
        if (TextUtils.isEmpty(path))
            return 0;
        return getListFileCount(new File(path));
    }

    /**
     * Counts regular files recursively through listFile; a null result, meaning a missing file or
     * an empty directory, counts as 0.
     */
    public static int getListFileCount(File file) {
        List<File> list = listFile(file);
        if (list == null || list.size() == 0)
            return 0;
        return list.size();
    }

    public static List<File> listFile(String path) {
        if (TextUtils.isEmpty(path))
            return null;
        return listFile(new File(path));
    }

    /**
     * Collects regular files recursively. It returns null for a null or missing file and for a
     * directory with no entries; parents skip those results, so empty subdirectories add nothing.
     * A plain file yields a one-element list.
     */
    public static List<File> listFile(File file) {
        if (file == null || !file.exists())
            return null;
        List<File> fileList = new ArrayList<>();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0)
                return null;
            for (File f : files) {
                List<File> subFileList = listFile(f);
                if (subFileList != null && subFileList.size() != 0) {
                    fileList.addAll(subFileList);
                }
            }
        } else {
            fileList.add(file);
        }
        return fileList;
    }

    /**
     * 获取资源的全路径地址
     */
    public static String getGameRootPath(String gameId) {
        // Appends "game_resource/" and gameId to the root with no trailing separator.
        return getGameRootPath() + CachePath_Folder_Root + gameId;
    }

    /**
     * 获取游戏资源根目录
     */
    public static String getGameRootPath() {

        // In debug or auto-debug mode, a readable SD card selects the public path, and otherwise
        // Android 10 (API 29, Q) or lower selects the SD-card app path. Every other case falls
        // back to SELF_PATH plus a separator.
        if (BBHelper.isDebug() || BBHelper.isAutoDebugMode()) {
            //写入公共路径（原外置SD卡路径）
            if (SDCardUtil.readSDCard()) {
                return C.Path.PUBLIC_PATH;
            }
            //安卓10及以下使用SD卡上的应用路径
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                return C.Path.SDCARD_SELF_PATH;
            }
        }
        return C.Path.SELF_PATH + File.separator;
    }

    /**
     * 获取游戏资源根目录
     */
    public static String getGameRootPathV2(String gameId, String countryCode) {
        // The same base as getGameRootPath(gameId), with "/" and countryCode appended.
        return getGameRootPath() + CachePath_Folder_Root + gameId + "/" + countryCode;
    }

    /**
     * Name of the root element that writeKeyChainFile writes and readKeyChainFile skips.
     */
    private static String rootNode = "keychain";

    /**
     * Returns an empty map when the file doesn't exist and null on any exception, so callers can
     * tell a missing file from an unreadable one. The map is created at START_DOCUMENT, and each
     * start tag other than the root maps its name to its text parsed by Gson into tClass; for
     * example <keychain><g1>{"a":1}</g1></keychain> gives the key "g1" with the object parsed from
     * {"a":1}.
     */
    public static <T> HashMap<String, T> readKeyChainFile(String path,
                                                          Class<T> tClass) {
        HashMap<String, T> map = null;
        try {
            File file = new File(path);

            if (!file.exists()) {
                return new HashMap<String, T>();
            }
            FileInputStream inputStream = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int type = parser.getEventType();

            Gson gson = new Gson();
            while (type != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        map = new HashMap<String, T>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (name != null
                                && !rootNode.equals(name)) {
                            map.put(name, gson.fromJson(parser.nextText(),
                                    tClass));
                        }
                        break;
                }

                type = parser.next();
            }
            IOUtil.close(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }

    /**
     * Synchronized on the class so overlapping writes, including async ones, don't interleave in
     * the file, which is rewritten in full each time. Each entry becomes an element named by its
     * key that holds the value's Gson JSON, so keys are used as XML element names. A null or empty
     * map writes only the empty root, and errors are printed and swallowed.
     */
    public static synchronized void writeKeyChainFile(String path,
                                                      Map<String, ?> map) {
        try {
            if (TextUtils.isEmpty(path))
                return;
            File file = new File(path);
            // Creates any missing parent directories before the output stream opens the file.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream outputStream = new FileOutputStream(new File(path));
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(outputStream, "UTF-8");
            serializer.startDocument("UTF-8", true);

            serializer.startTag(null, rootNode);

            Object object = null;

            Gson gson = new Gson();
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    String key = entry.getKey();
                    object = entry.getValue();
                    serializer.startTag(null, key);
                    serializer.text(gson.toJson(object));
                    serializer.endTag(null, key);
                }
            }
            serializer.endTag(null, rootNode);

            serializer.endDocument();
            outputStream.flush();
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeKeyChainFileAsync(String path,
                                              Map<String, ?> map) {
        // The map is read later on the worker thread, so callers should not change it until the
        // write has run.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                writeKeyChainFile(path, map);
            }
        });
    }

    /**
     * Returns the text from the last dot onward and replaces anything longer than four characters,
     * dot included, with ".temp". For example "a.png" gives ".png" and "a.jpeg" gives ".temp". An
     * empty or null name is returned unchanged.
     */
    public static String getType(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        String substring = name.substring(name.lastIndexOf("."));
        if (substring.length() > 4) {
            substring = ".temp";
        }

        return substring;
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String path) {
        // Directories are removed with SDCardUtil.deleteDir4SDCard and plain files with
        // File.delete; neither result is checked.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            SDCardUtil.deleteDir4SDCard(path);
        } else {
            file.delete();
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param url
     */
    public static boolean isFileExist(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // String.replace removes every occurrence of the prefix, not only the leading one, before
        // the assets lookup.
        if (url.startsWith(GameDownloadUtil.AssetsHeader)) {
            return AssetsUtil.checkFileExist(App.get(), url.replace(GameDownloadUtil.AssetsHeader, ""));
        } else {
            return new File(url).exists();
        }
    }

    /**
     * Joins the base directory and "info" without an empty check; the sound and source paths below
     * return null for an empty base instead.
     */
    public static String getConfigPath(String localBaseDir) {
        return localBaseDir + File.separator + "info";
    }

    public static String getSoundPath(String localBaseDir) {
        if (TextUtils.isEmpty(localBaseDir)) return null;
        return localBaseDir + File.separator + "sound";
    }

    public static String getSourcePath(String localBaseDir) {
        if (TextUtils.isEmpty(localBaseDir)) return null;
        return localBaseDir + File.separator + "resource";
    }
}
