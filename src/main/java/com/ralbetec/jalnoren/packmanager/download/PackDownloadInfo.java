/*
 * Holds one sub-pack download. At creation it copies the display fields and MD5 from a PackInfo
 * and records the language. It also keeps caller extras and byte counters, and inherits the state
 * and file configs. save() persists it through PackDownloadDataManager. isOutOfDate and
 * isAvailable decide whether a stored record can be resumed. It must be under seven days old and
 * match the latest known pack MD5 and the current language. It must also still have a file config
 * from an earlier start.
 */
package com.ralbetec.jalnoren.packmanager.download;

import android.text.TextUtils;

import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 一个子包的下载任务信息，保存在 {@link PackDownloadDataManager}
 */
public class PackDownloadInfo extends BasePackDownloadInfo implements IBasePackInfo {
    /**
     * 下载记录的有效期
     */
    private static final long OUT_OF_DATE_TIME = TimeUnit.DAYS.toMillis(7);
    private String name;
    private String desc;
    private String image;
    private String icon;
    private String scene;
    private String language;
    private int packType = 1;
    private String packMd5;
    private boolean firstDownload;
    private long createTime;
    private long increasedBytes;
    private Map<String, Object> extras = new HashMap<>();

    private PackDownloadInfo() {
    }

    public PackDownloadInfo(PackInfo packInfo) {
        this.key = packInfo.getKey();
        this.packId = packInfo.getId();
        this.name = packInfo.getName();
        this.desc = packInfo.getDesc();
        this.image = packInfo.getImage();
        this.icon = packInfo.getIcon();
        this.scene = packInfo.getScene();
        this.packType = packInfo.getPackType();
        // Captured once; isAvailable compares it with the language in use at that later time.
        this.language = LanguageUtil.getLanguage();
        // Prefers the latest MD5 cached in PackFileManager and falls back to the PackInfo MD5 when
        // the cache has none.
        this.packMd5 = PackFileManager.getInstance().getPackMd5(key);
        if (TextUtils.isEmpty(packMd5)) {
            this.packMd5 = packInfo.getMd5();
        }
        // Fixed at creation from the install status at that moment.
        this.firstDownload = !PackManager.getInstance().isInstall(key);
        // isOutOfDate skips the age check when this is 0, which is what the no-argument
        // constructor leaves.
        this.createTime = System.currentTimeMillis();
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String getImage() {
        return image;
    }

    public String getIcon() {
        return icon;
    }

    public String getScene() {
        return scene;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public int getPackType() {
        return packType;
    }

    public String getPackMd5() {
        return packMd5;
    }

    public void setMd5(String packMd5) {
        this.packMd5 = packMd5;
    }

    @Override
    public long getLocalSize() {
        // Backed by downloadSize, which increaseBytes grows and reset() zeroes.
        return downloadSize;
    }

    public boolean isFirstDownload() {
        return firstDownload;
    }

    public void putExtras(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        // Recreated if null, matching the null check in getExtra.
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.putAll(map);
    }

    public Object getExtra(String key) {
        return extras == null ? null : extras.get(key);
    }

    public String getStringExtra(String key) {
        Object value = getExtra(key);
        // Non-string values are converted, e.g. the integer 5 becomes "5".
        return value == null ? null : String.valueOf(value);
    }

    public int getIntExtra(String key, int defaultValue) {
        Object value = getExtra(key);
        // Only Number values count: a stored 5.9 gives 5, while the string "5" gives defaultValue.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return defaultValue;
    }

    /**
     * 记录新下载的字节数
     */
    public void increaseBytes(long bytes) {
        // increasedBytes counts only what this method adds and is not cleared by reset(), unlike
        // downloadSize.
        increasedBytes += bytes;
        downloadSize += bytes;
    }

    public void save() {
        PackDownloadDataManager.getInstance().saveData(this);
    }

    /**
     * 清除文件信息，下次重新获取下载地址从头下载
     */
    public void reset() {
        // With both file configs null, isAvailable turns false and PackDownloadTask fetches
        // addresses again for the normal engine.
        resourceInfo = null;
        languageInfo = null;
        rootPath = null;
        downloadProgress = 0;
        downloadSize = 0;
    }

    /**
     * 记录过久，或服务端的子包已更新
     */
    public boolean isOutOfDate() {
        // Example: a record created eight days ago is out of date whatever its MD5.
        if (createTime > 0 && System.currentTimeMillis() - createTime > OUT_OF_DATE_TIME) {
            return true;
        }
        String latestMd5 = PackFileManager.getInstance().getPackMd5(key);
        // If either MD5 is empty the MD5 check cannot mark the record out of date.
        return !TextUtils.isEmpty(latestMd5) && !TextUtils.isEmpty(packMd5) && !TextUtils.equals(latestMd5, packMd5);
    }

    /**
     * 同一语言下真正开始过的下载才可续传
     */
    public boolean isAvailable() {
        // A record started under another language is never resumable, even with its file configs
        // set.
        return TextUtils.equals(language, LanguageUtil.getLanguage())
                && (resourceInfo != null || languageInfo != null);
    }
}
