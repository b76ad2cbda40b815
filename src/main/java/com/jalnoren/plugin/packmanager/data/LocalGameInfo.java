/*
 * Record of a locally installed game package, with static helpers for its storage paths.
 * Per-language ResourceInfo entries in resourceInfoMap supply the name, logo, vertical image,
 * scene and network bean. The entry is chosen by the current UI language and falls back to
 * recentlyLanguage. Resource and sound paths derive from rootPath, key and downloadType, and
 * isAvailable checks the resolved resource path on disk or in assets, leaving a reason in errorMsg
 * when it fails.
 */
package com.jalnoren.plugin.packmanager.data;

import android.os.Build;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.plugin.packmanager.net.NetPackBaseInfo;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.FileUtils;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.WorldSPUtil;
import com.ralbetec.jalnoren.base.BBHelper;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class LocalGameInfo {

    /**
     * The flag values 1, 2 and 4 are distinct powers of two, so each one occupies its own bit.
     */
    private static final int RESOURCE_EXIST = 1;//是否存在资源
    private static final int SOUND_EXIST = 2;//是否存在声音
    private static final int CONFIG_EXIST = 4;//是否存在配置文件
    public static final String CACHE_ROOT_PATH = "downloadCache/";
    public static final String AssetsHeader = "/assets/";

    public String md5;//游戏MD5  ios用的MD5校验和。Android用的是指向MD5的链接
    public String key;//游戏主键
    public int resourceFileCount;//资源文件数量 这个可以删除。因为在SD卡中修改的概率非常低
    public long resourceLastModifyTime;//资源最后修改时间 这个可以删除。因为在SD卡中修改的概率非常低
    public long updateTime;//更新时间

    public String rootPath;//游戏包父路径
    public String recentlyLanguage;//最近游玩游戏的语言列表 用于相关缓存
    public int defaultIcon;//默认子包的id，因为Java代码不支持通过String获取资源文件。

    public int type;//游戏类型 分为普通和特殊（课程和默认子包）

    public long totalSize;
    public int version = 1;//缓存版本，用于兼容后期重构
    /**
     * A value of 1 changes the path layout: rootPath itself is the resource directory, and there
     * is no sound directory.
     */
    public int downloadType;//因为有默认子包参与，所以单独有一个downloadType
    //声音集合 默认子包中存在声音 common/snd/07_xxx.mp3
    public Map<String, String> soundMD5List = new HashMap<>();

    //子包资源的集合，只考虑主流程的语言，还不需要返回中英。等产品确认后再规划这个。因为汉语和英语拷贝需要的时间挺长的。需要做成异步。
    //string为汉语和英语 ResourceInfo对应的子包
    public Map<String, ResourceInfo> resourceInfoMap = new HashMap<>();


    public String errorMsg;

    public static class ResourceInfo {
        public NetPackBaseInfo gameBean;
        public String logo;
        public String verticalImage;
        public String name;
        public String scence;

        public boolean isUpToDate = true;

        public ResourceInfo() {
        }

        @Override
        public String toString() {
            return "ResourceInfo{" +
                    "gameBean=" + gameBean +
                    ", logo='" + logo + '\'' +
                    ", verticalImage='" + verticalImage + '\'' +
                    ", name='" + name + '\'' +
                    ", scence='" + scence + '\'' +
                    ", isUpToDate=" + isUpToDate +
                    '}';
        }

        /**
         * gameBean must be non-null, because its getters are called before anything else.
         */
        public ResourceInfo(NetPackBaseInfo gameBean) {
            this.logo = gameBean.getLogo();
            this.verticalImage = gameBean.getVerticalImage();
            this.gameBean = gameBean;
            this.name = gameBean.getName();
            this.scence = gameBean.getScene();
        }
    }


    /**
     * A null or empty parent gives null; otherwise, for example, /data/game yields
     * /data/game/resource, joined with File.separator.
     */
    public static String getSourcePath(String parent) {
        if (TextUtils.isEmpty(parent))
            return null;
        return parent + File.separator + "resource";
    }

    public static String getSoundPath(String parent) {
        if (TextUtils.isEmpty(parent))
            return null;
        return parent + File.separator + "sound";
    }

    /**
     * Paths starting with /assets/ are looked up inside the app assets after the header is
     * removed, so /assets/pack/a.json is checked as pack/a.json; all other paths go to the file
     * system.
     */
    public static boolean isFileExist(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        if (path.startsWith(AssetsHeader)) {
            return AssetsUtil.checkFileExist(App.get(), path.replace(AssetsHeader, ""));
        }
        return new File(path).exists();
    }


    /**
     * Directories are removed through SDCardUtil.deleteDir4SDCard. A plain file goes to
     * File.delete, whose boolean result is ignored, and a path that does not exist also takes that
     * branch.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path))
            return;
        File file = new File(path);
        if (file.isDirectory()) {
            SDCardUtil.deleteDir4SDCard(path);
        } else {
            file.delete();
        }


    }

    /**
     * Chosen by App.get().writeSDCard: when it is set, the result is C.Path.PUBLIC_PATH plus
     * downloadCache/; otherwise it is the game root from getGameRootPath plus downloadCache/.
     */
    public static String getDownloadCachePath() {
        if (App.get().writeSDCard)
            return C.Path.PUBLIC_PATH + CACHE_ROOT_PATH;
        else
            return getGameRootPath() + CACHE_ROOT_PATH;
    }

    /**
     * Outside debug and auto-debug mode, the result is always C.Path.SELF_PATH plus a separator.
     * In those modes, a readable SD card picks C.Path.PUBLIC_PATH. Otherwise, API level Q (29) or
     * lower picks C.Path.SDCARD_SELF_PATH, and any newer level falls back to SELF_PATH.
     */
    public static String getGameRootPath() {
        // 游戏根目录路径
        String gameRootPath;
        //Debug版本放在公共目录
        if (BBHelper.isDebug() || BBHelper.isAutoDebugMode()) {
            if (SDCardUtil.readSDCard()) {
                gameRootPath = C.Path.PUBLIC_PATH;
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)/*Android 10*/ {
                gameRootPath = C.Path.SDCARD_SELF_PATH;
            } else {
                gameRootPath = C.Path.SELF_PATH + File.separator;
            }
        } else {
            //兼容Android 11 直接使用软件私有目录
            gameRootPath = C.Path.SELF_PATH + File.separator;
        }
        return gameRootPath;
    }

    public String getIdent() {
        return key;
    }

    public int getLocalType() {
        return type;
    }

    /**
     * Returns the later of updateTime and the stored open time; for example, an update time of
     * 1000 and an open time of 1500 give 1500.
     */
    public long getOperateTime() {
        long openTime = getOpenTime();
        return updateTime > openTime ? updateTime : openTime;
    }

    public long getSize() {
        // Zero doubles as "not yet computed", so an empty or missing root is measured again on
        // every call.
        if (totalSize == 0) {
            totalSize = LocalGameInfo.getFileSize(rootPath);
        }
        return totalSize;
    }

    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path))
            return 0;
        return getFileSize(new File(path));
    }

    /**
     * Measuring is delegated to FileUtils.getLength; a null file gives 0.
     */
    public static long getFileSize(File file) {
        if (file == null)
            return 0;
        return FileUtils.getLength(file);
    }

    private ResourceInfo getCurLanguageResourceInfo() {
        // Recreated when null, so the lookup by UIUtil.getLanguage() cannot throw.
        if (resourceInfoMap == null)
            resourceInfoMap = new HashMap<>();
        return resourceInfoMap.get(UIUtil.getLanguage());
    }

    public int getTag() {
        // Fixed result that ignores all fields: getTag returns 0, just as getType returns 1 and
        // isLocal returns true.
        return 0;
    }

    /**
     * 优先取当前语言的资源；没有时取recentlyLanguage对应的资源；资源集合为空时返回null
     */
    private ResourceInfo getResourceInfo() {
        // The fallback uses recentlyLanguage as a plain key, so a value that is not in the map
        // also yields null.
        if (resourceInfoMap == null)
            resourceInfoMap = new HashMap<>();
        ResourceInfo resourceInfo = getCurLanguageResourceInfo();
        if (resourceInfo != null)
            return resourceInfo;
        else if (resourceInfoMap.size() == 0)
            return null;
        else return resourceInfoMap.get(recentlyLanguage);
    }

    public NetPackBaseInfo getGameAndVideoBean() {
        // Returns null when no language entry resolves; in that case the name, logo and vertical
        // image getters fall back to "" instead, and getScene to null.
        if (getResourceInfo() == null)
            return null;
        return getResourceInfo().gameBean;
    }


    public String getImgUrl() {
        return null;
    }

    public String getName() {
        return getResourceInfo() == null ? "" : getResourceInfo().name;
    }

    public String getScene() {
        return getResourceInfo() == null ? null : getResourceInfo().scence;
    }

    public String getVideoName() {
        return null;
    }

    public String getVerticalImage() {
        return getResourceInfo() == null ? "" : getResourceInfo().verticalImage;
    }

    public String getLogo() {
        return getResourceInfo() == null ? "" : getResourceInfo().logo;
    }

    public boolean isLanguageResExist() {
        return getResourceInfo() != null;
    }

    public int getType() {
        return 1;
    }

    public boolean isUpToDate() {
        // Unlike the other getters, only the current-language entry counts here, so when only a
        // recentlyLanguage entry exists this returns false.
        return getCurLanguageResourceInfo() == null ? false : getCurLanguageResourceInfo().isUpToDate;
    }


    public String getSoundPath() {
        // downloadType为1时没有单独的声音目录
        if (downloadType == 1)
            return null;
        // An empty rootPath returns "" here, which is distinct from the null returned for
        // downloadType 1.
        if (TextUtils.isEmpty(rootPath))
            return "";
        return getSoundPath(rootPath);
    }

    public String getResourcePath() {
        // downloadType为1时rootPath即资源目录
        if (downloadType == 1)
            return rootPath;
        if (TextUtils.isEmpty(rootPath))
            return "";
        // For example, rootPath /data/game and key abc give /data/game/resource/abc.
        return LocalGameInfo.getSourcePath(rootPath) + File.separator + key;
    }


    public long getOpenTime() {
        return WorldSPUtil.getOpenTime(key);
    }

    public boolean isLocal() {
        return true;
    }

    @Override
    public String toString() {
        return "LocalGameInfo{" +
                "key='" + key + '\'' +
                ", rootPath='" + rootPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", resourceFileCount=" + resourceFileCount +
                ", resourceLastModifyTime=" + resourceLastModifyTime +
                ", totalSize=" + totalSize +
                ", updateTime=" + updateTime +
                ", downloadType=" + downloadType +
                ", type=" + type +
                ", defaultIcon=" + defaultIcon +
                ", soundMD5List=" + soundMD5List +
                ", resourceInfoMap=" + resourceInfoMap +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    public boolean isAvailable() {
        try {
            String errorTemp;
            // errorMsg keeps only the latest failure reason and is not cleared when a later check
            // succeeds.
            if (TextUtils.isEmpty(rootPath)) {
                errorTemp = "子包根目录不存在！！！";
                errorMsg = errorTemp;
                return false;
            }
            String sourcePath = getResourcePath();

            // For downloadType 1 this checks rootPath itself; otherwise it checks resource/key
            // under rootPath, either on disk or in assets.
            if (LocalGameInfo.isFileExist(sourcePath)) {
                return true;
            }
            errorTemp = "子包目录不存在";
            errorMsg = errorTemp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public boolean isDefault() {
        // Default is 1 in LocalType; the other codes are Normal 0 and Course 2.
        return type == LocalType.Default;
    }

    /**
     * Source-retained annotation whose int constants are the codes stored in type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocalType {
        int Normal = 0;//普通子包
        int Default = 1;//默认子包
        int Course = 2;//课程子包

    }
}
