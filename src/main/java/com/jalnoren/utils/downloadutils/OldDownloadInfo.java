/*
 * Holds the fields of a legacy download record. The constructor fills in what the caller left out:
 * the file type from the URL suffix, a target directory chosen by type, and a file name taken from
 * the URL. It then joins directory and name into path, creating the directory if it is missing.
 * State, sizes and error fields start at fixed defaults for later updates.
 */
package com.jalnoren.utils.downloadutils;

import android.text.TextUtils;
import android.util.Log;

import com.jalnoren.app.C;
import com.jalnoren.utils.StringUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;

/**
 * Description :旧的下载对象兼容类。<br/>
 * PackageName : com.jalnoren.utils.downloadutils <br/>
 **/
public class OldDownloadInfo {
/** 广告包唯一标识 */
public String id;
public String url;// 网络路径
public String path;// 本地路径
public String packageName;
public String fileType;
public int versionCode;
public int state = 0;
public long totalSize = 1;
public long curSize = 0;
/** UMengEvents.Download 获取广告类型当前下载状态 */
public String adType;
public int errorCode = 0;
public String errorInfo = "";

public OldDownloadInfo(String url, String fileType, String fileName,
                       String packageName, String filePath) {
    this.url = url;
    this.packageName = packageName;
    if (TextUtils.isEmpty(fileType)) {
        // The type is the URL text from its last dot onward, e.g. .apk for a URL ending in a.apk.
        fileType = getType(url);
    }
    this.fileType = fileType;
    // 设置默认下载文件路径
    if (TextUtils.isEmpty(filePath)) {
        // Unrecognised types, including .temp, fall through to the app's own directory.
        if (".mp4".equals(fileType)) {
            filePath = C.Path.MP4_PATH;
        } else if (".apk".equals(fileType)) {
            filePath = C.Path.APK_PATH;
        } else if (".jar".equals(fileType)) {
            filePath = C.Path.JAR_PATH;
        } else {
            filePath = C.Path.SELF_PATH;
        }
    }
    // A trailing slash is guaranteed, so joining with fileName below yields dir/name.
    if (!filePath.endsWith("/")) {
        filePath += "/";
    }
    File f = new File(filePath);
    LogUtil.e("dirPath === " + filePath);
    if (!f.exists()) {
        LogUtil.e("!f.exists() === ");
        // The result of mkdirs is not checked; path is built even if the directory could not be
        // created.
        f.mkdirs();
        LogUtil.e(" f.mkdirs() === ");
    }

    // 判断文件名是否为空
    if (TextUtils.isEmpty(fileName)) {
        // If extraction throws, fileName keeps its empty or null value, so path ends at the
        // directory or with the text null.
        try {
            fileName = StringUtil.getFileNameWithOutExtension(url);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("url is error");
        }
    }
    path = filePath + fileName;
    LogUtil.e("DownloadInfo", url + "--" + path);

}

public static String getType(String url) {
    // url must be non-null and contain a dot. With no dot, lastIndexOf returns -1 and substring
    // throws.
    String type = url.substring(url.lastIndexOf("."));
    // 后缀过长视为类型异常，改为 .temp
    if (type.length() > 4) {
        Log.e("DownloadInfo", "Type error:" + url);
        type = ".temp";
    }
    return type;
}

public String getAdType() {
    return adType;
}

/**
 * 设置广告类型
 */
public void setAdType(String adType) {
    this.adType = adType;
}

@Override
public String toString() {
    return "DownloadInfo{" +
            "url='" + url + '\'' +
            ", path='" + path + '\'' +
            ", packageName='" + packageName + '\'' +
            ", fileType='" + fileType + '\'' +
            ", versionCode=" + versionCode +
            ", state=" + state +
            ", totalSize=" + totalSize +
            ", curSize=" + curSize +
            ", adType='" + adType + '\'' +
            ", errorCode=" + errorCode +
            '}';
    }
}
