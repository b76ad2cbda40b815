/*
 * Builds the on-disk paths for installed packs and downloaded zips under the app's files directory
 * and wraps file deletion and renaming. It also keeps a process-wide set of keys barred from
 * downloading, which canDownload checks.
 */
package com.ralbetec.jalnoren.packmanager;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.download.util.DownloadFileUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 子包文件路径和文件操作
 */
public class PackHelper {
    private static final String PACK_DIR = "game_pack";
    private static final String DOWNLOAD_DIR = "game_pack_download";
    private static final Set<String> disableKeySet = Collections.synchronizedSet(new HashSet<String>());

    private static String getBasePath(String dir) {
        // The result ends in a separator so callers append a bare name: for game_pack it is
        // filesDir/game_pack/.
        return BBHelper.getAppContext().getFilesDir().getAbsolutePath() + File.separator + dir + File.separator;
    }

    /**
     * 子包安装目录，不同版本（MD5）安装在不同目录
     */
    public static String getPackRootPath(String key, String md5) {
        // Example: key abc with md5 m1 gives .../game_pack/abc_m1; an empty or null md5 gives
        // .../game_pack/abc.
        return getBasePath(PACK_DIR) + key + (TextUtils.isEmpty(md5) ? "" : "_" + md5);
    }

    /**
     * 资源包解压目录
     */
    public static String getResourcePath(String rootPath, int packType) {
        return rootPath + File.separator + "resource";
    }

    /**
     * 语言包解压目录；Unity 子包的语言包与资源包放在一起
     */
    public static String getLanguageInfoPath(String rootPath, String key, String md5, int packType) {
        // Type 1 gets its own sound directory; every other type shares the resource directory.
        if (packType == 1) {
            return rootPath + File.separator + "sound";
        }
        return getResourcePath(rootPath, packType);
    }

    /**
     * 下载文件（zip）的保存路径
     */
    public static String getDownloadPath(String url) {
        // Zips go in a directory apart from installs, named by DownloadHelper.getMD5 of the URL
        // plus .zip.
        return getBasePath(DOWNLOAD_DIR) + DownloadHelper.getMD5(url) + ".zip";
    }

    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        DownloadFileUtil.deleteFile(new File(path));
    }

    public static boolean rename(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        File target = new File(to);
        File parent = target.getParentFile();
        // File.renameTo fails when the target's parent is missing, so it is created first.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new File(from).renameTo(target);
    }

    /**
     * 远程配置隐藏的子包不再下载
     */
    public static void addDisableKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            disableKeySet.add(key);
        }
    }

    public static boolean canDownload(String key) {
        // An empty key is never downloadable, and no method removes a key, so a bar lasts until
        // the process ends.
        return !TextUtils.isEmpty(key) && !disableKeySet.contains(key);
    }
}
