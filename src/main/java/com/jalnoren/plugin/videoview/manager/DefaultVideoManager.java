/*
 * Keeps the bookkeeping for the start-up default video: per-language times saved as strings in the
 * sp_video_view preferences, build-time times read from the manifest, and the choice between the
 * two bundled asset videos. A downloaded video sits at mov2.mp4 under defaultMovDir until
 * moveDownloadedVideo renames it to mov.mp4 and copies the saved network time (wtbm) into the
 * current time (ctbm). A caller can then compare the two saved times to tell whether the last
 * download has been put in place. Every member is static and all saved values share one
 * preferences file.
 */
package com.jalnoren.plugin.videoview.manager;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.plugin.videoview.bean.VideoDataBean;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.ManifestUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.android.base.util.SpUtil;

import java.io.File;

/**
 * 默认视频的管理类
 */
public class DefaultVideoManager {

    /**
     * 保存的key
     */
    private static final String KEY_CTBM_TIME = "pvvctbm_t";
    /**
     * Callers put a language code in front of the ctbm and wtbm keys, as in lang + KEY_WTBM_TIME;
     * the last-check key is used without a prefix.
     */
    private static final String KEY_WTBM_TIME = "pvvwtbm_t";
    private static final String KEY_LAST_CHECK_TIME = "cbbpv_p_box";
    /**
     * 默认视频存放目录
     */
    public static final String defaultMovDir = C.Path.SELF_PATH + "/default/mov/";

    private static long getLastCheckTime() {
        // Returns 0 until shouldCheckUpdate has stored a time.
        return getSpLong(KEY_LAST_CHECK_TIME);
    }

    /**
     * 保存默认视频更新时间
     *
     * @param lang       多语言
     * @param updateTime 更新时间
     */
    public static void saveCtbmUpdateTime(String lang, String updateTime) {
        // The value is stored as text; getSpLong parses it back, and anything that is not a number
        // reads as 0.
        getSpUtil().set(lang + KEY_CTBM_TIME, updateTime + "");
    }

    /**
     * 保存默认网络更新时间
     *
     * @param lang       多语言
     * @param updateTime 更新时间
     */
    public static void saveWtbmUpdateTime(String lang, String updateTime) {
        getSpUtil().set(lang + KEY_WTBM_TIME, updateTime + "");
    }

    /**
     * 获取默认视频的网络更新时间
     *
     * @return 保存的时间
     */
    public static long getWtbmUpdateTime(String local) {
        return getSpLong(local + KEY_WTBM_TIME);
    }

    /**
     * 中文版更新时间
     */
    public static long getZhUpdateTime() {
        return getManifestLong("VIDEO_ZH_UPDATE_TIME");
    }

    /**
     * 避免频繁检查
     */
    public static boolean shouldCheckUpdate() {
        boolean result = false;
        // With nothing stored the last check reads as 0, so the first call returns true. The time
        // is written only when true is returned, so calls inside the hour don't push the window
        // forward. Example: checks at minute 0 and minute 61 both pass, while a check at minute 30
        // does not.
        long currentTime = System.currentTimeMillis();
        // 1小时检查一次
        if ((currentTime - getLastCheckTime()) > 60 * 60 * 1000) {
            result = true;
            getSpUtil().set(KEY_LAST_CHECK_TIME, currentTime + "");
        }
        return result;
    }

    /**
     * sp文件封装类
     *
     * @param key sp文件key
     * @return Long类型value
     */
    private static long getSpLong(String key) {
        long time;
        // A missing key gives the empty default, which parseLong rejects, so an unset key comes
        // back as 0 after a printed stack trace.
        String timeStr = getSpUtil().get(key, "");
        try {
            time = Long.parseLong(timeStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            time = 0;
        }

        return time;
    }

    private static long getManifestLong(String key) {
        String timeStr = ManifestUtil.getValueWithSubString(key);
        // An absent or empty manifest value returns 0 at once, without going through the exception
        // path.
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        long time;
        try {
            time = Long.parseLong(timeStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            time = 0;
        }

        return time;
    }

    /**
     * 英文版更新时间
     */
    public static long getEnUpdateTime() {
        return getManifestLong("VIDEO_EN_UPDATE_TIME");
    }

    /**
     * 内部获取默认视频
     *
     * @return VideoDataBean
     */
    public static VideoDataBean getDefaultVideo() {
        // Both paths are relative to the APK assets, and their times come from manifest values.
        VideoDataBean zhDefaultVideo = new VideoDataBean("res/mov/jalnoren_start_zh.mp4", getZhUpdateTime());
        VideoDataBean enDefaultVideo = new VideoDataBean("res/mov/jalnoren_start_en.mp4", getEnUpdateTime());

        // Prefers the asset that matches the UI language ("zh", otherwise English) and falls back
        // to the other one. It returns null only when neither asset exists.
        if (TextUtils.equals(UIUtil.getLanguage(), "zh")) {
            if (AssetsUtil.checkFileExist(App.get(), zhDefaultVideo.path)) {
                return zhDefaultVideo;
            } else if (AssetsUtil.checkFileExist(App.get(), enDefaultVideo.path)) {
                return enDefaultVideo;
            }
        } else {
            if (AssetsUtil.checkFileExist(App.get(), enDefaultVideo.path)) {
                return enDefaultVideo;
            } else if (AssetsUtil.checkFileExist(App.get(), zhDefaultVideo.path)) {
                return zhDefaultVideo;
            }
        }

        return null;
    }

    /**
     * 移动下载的视频到本地，新版本为mov2文件
     *
     * @param lang 多语言
     */
    public static void moveDownloadedVideo(String lang) {
        // mov.mp4 is the video in place, mov2.mp4 is where downloadDefaultVideo writes, and
        // mov2.tmp is the marker it creates when a download starts.
        String path = defaultMovDir + "com.ralbetec.jalnoren/mov/" + lang + "/mov.mp4";
        String tmpPath = defaultMovDir + "com.ralbetec.jalnoren/mov/" + lang + "/mov2.mp4";
        String str = defaultMovDir + "com.ralbetec.jalnoren/mov/" + lang + "/mov2.tmp";
        //        优先删除临时标记文件
        if (SDCardUtil.checkFileExist(str)) {
            SDCardUtil.deleteFile4SDCard(str);
        }
        // Nothing moves unless a downloaded mov2.mp4 exists.
        if (SDCardUtil.checkFileExist(tmpPath)) {
            //            先删除旧的当前语言的视频文件
            if (SDCardUtil.checkFileExist(path)) {
                SDCardUtil.deleteFile4SDCard(path);
            }
            File file = new File(tmpPath);
            File newFile = new File(path);
            // The old mov.mp4 is deleted first so that the rename has a free target. If the rename
            // fails, the saved times stay as they were.
            boolean isSuccess = file.renameTo(newFile);

            if (isSuccess) {
                // 移动成功，需要保存下载视频后面的时间
                String timeString = getWtbmUpdateTime(lang) + "";
                saveCtbmUpdateTime(lang, timeString);
            }
        }
    }

    protected static SpUtil getSpUtil() {
        // Every key of this class lives in the single preferences file named sp_video_view.
        return SpUtil.getInstance("sp_video_view");
    }

    /**
     * 获取保存的默认状态的视频更新时间
     *
     * @param lang 多语言
     * @return 保存的时间
     */
    public static long getCtbmUpdateTime(String lang) {
        return getSpLong(lang + KEY_CTBM_TIME);
    }
}
