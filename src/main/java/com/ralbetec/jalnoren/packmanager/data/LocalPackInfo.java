/*
 * Describes one installed or built-in pack as stored on the device: where its files live, its type
 * codes, sizes, times and display text. The icon, name and description getters prefer the
 * localized entry for the app's current language, then the one for the most recently used
 * language, and fall back to the plain fields set through update. Open time comes from
 * PackExtraInfoManager and the up-to-date check from PackManager, so neither is held here. Writing
 * an extra through put immediately persists the whole object via PackDataManager.
 */
package com.ralbetec.jalnoren.packmanager.data;

import android.text.TextUtils;

import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地已安装（或内置）的子包信息
 */
public class LocalPackInfo implements IBasePackInfo {
    private String key;
    private String md5;
    private String rootPath;
    private String resourcePath;
    private String languagePath;
    /**
     * 1 Cocos2d-x, 2/3 Unity
     */
    private int packType = 1;
    /**
     * 0 普通下载, 1 Bundle
     */
    private int downloadType;
    /**
     * 0 普通, 1 内置
     */
    private int localType;
    private long totalSize;
    private long updateTime;
    private String scene;
    private String fileLanguage;
    private String recentlyLanguage;
    private String icon;
    private String image;
    private String name;
    private String desc;
    /**
     * Keyed by language code; addLanguageInfo replaces any existing entry for the same language.
     */
    private Map<String, LocalLanguageInfo> languageInfoMap = new HashMap<>();
    private Map<String, String> extras = new HashMap<>();
    /**
     * Set only by isAvailable when a check fails; a later passing check leaves the old message in
     * place.
     */
    private transient String errorMsg;

    public static class LocalLanguageInfo {
        public String language;
        public String name;
        public String desc;
        public String icon;
        public int payType;
        public int tagType;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getLanguagePath() {
        return languagePath;
    }

    public void setLanguagePath(String languagePath) {
        this.languagePath = languagePath;
    }

    @Override
    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public int getLocalType() {
        return localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public long getLocalSize() {
        // Reports the size measured at install time, not a fresh scan of the files.
        return totalSize;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * 安装的语言包对应的语言
     */
    public String getFileLanguage() {
        // Falls back to recentlyLanguage when no installed language file is recorded, so an empty
        // fileLanguage never hides a known language.
        return TextUtils.isEmpty(fileLanguage) ? recentlyLanguage : fileLanguage;
    }

    public void setFileLanguage(String fileLanguage) {
        this.fileLanguage = fileLanguage;
    }

    public String getRecentlyLanguage() {
        return recentlyLanguage;
    }

    public void setRecentlyLanguage(String recentlyLanguage) {
        this.recentlyLanguage = recentlyLanguage;
    }

    public void addLanguageInfo(String language, LocalLanguageInfo languageInfo) {
        // A null info is ignored, while a null language is stored under the HashMap null key.
        if (languageInfo == null) {
            return;
        }
        languageInfoMap.put(language, languageInfo);
    }

    private LocalLanguageInfo getLanguageInfo() {
        if (languageInfoMap == null || languageInfoMap.isEmpty()) {
            return null;
        }
        // Tries the app's current language first, then recentlyLanguage. Returns null when neither
        // has an entry, which makes the display getters use the plain fields.
        LocalLanguageInfo info = languageInfoMap.get(LanguageUtil.getLanguage());
        if (info == null && recentlyLanguage != null) {
            info = languageInfoMap.get(recentlyLanguage);
        }
        return info;
    }

    /**
     * 更新展示信息（图标、图片、名称、描述）
     */
    public void update(String icon, String image, String name, String desc) {
        this.icon = icon;
        this.image = image;
        this.name = name;
        this.desc = desc;
    }

    public String getIcon() {
        LocalLanguageInfo info = getLanguageInfo();
        // An entry whose icon is empty still falls back to the plain icon, so a localized entry
        // may carry only some of the fields.
        return info != null && !TextUtils.isEmpty(info.icon) ? info.icon : icon;
    }

    @Override
    public String getImage() {
        // Unlike icon, name and description, the image is never localized.
        return image;
    }

    @Override
    public String getName() {
        LocalLanguageInfo info = getLanguageInfo();
        return info != null && !TextUtils.isEmpty(info.name) ? info.name : name;
    }

    public String getDesc() {
        LocalLanguageInfo info = getLanguageInfo();
        return info != null && !TextUtils.isEmpty(info.desc) ? info.desc : desc;
    }

    public long getOpenTime() {
        return PackExtraInfoManager.getInstance().getOpenTime(key);
    }

    /**
     * 最近一次使用（安装或打开）的时间
     */
    public long getOperateTime() {
        long openTime = getOpenTime();
        // Takes the later of install time and last open. For example, updateTime 5000 with no
        // recorded open (0) gives 5000, and an open at 9000 gives 9000.
        return Math.max(updateTime, openTime);
    }

    public void put(String key, String value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
        // Each call rewrites the whole stored record, so setting several extras in a row writes
        // once per extra.
        PackDataManager.getInstance().saveLocalPackInfo(this);
    }

    public String getExtra(String key, String defValue) {
        if (extras == null) {
            return defValue;
        }
        String value = extras.get(key);
        // A stored null value is treated like a missing key and yields defValue.
        return value == null ? defValue : value;
    }

    /**
     * 子包文件是否还在
     */
    public boolean isAvailable() {
        // Built-in packs (localType 1) are always reported available without touching the file
        // system.
        if (localType == 1) {
            return true;
        }
        // The root directory is checked before the resource directory, so errorMsg names the first
        // missing level.
        if (TextUtils.isEmpty(rootPath) || !new File(rootPath).exists()) {
            errorMsg = "子包根目录不存在！！！";
            return false;
        }
        if (TextUtils.isEmpty(resourcePath) || !new File(resourcePath).exists()) {
            errorMsg = "子包目录不存在";
            return false;
        }
        return true;
    }

    /**
     * 与服务端最新版本一致
     */
    public boolean isUpToDate() {
        return PackManager.getInstance().isUpToDate(key);
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
