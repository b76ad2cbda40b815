/*
 * Stores per-pack usage data in its own shared preferences file: last open time, reached stage and
 * completion flag. Each value lives under a prefix plus the pack key, and open time can also be
 * kept per scene. An empty or null key makes every getter return its default and every setter do
 * nothing.
 */
package com.ralbetec.jalnoren.packmanager.data;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

/**
 * 子包的使用信息：打开时间、当前关卡、是否通关
 */
public class PackExtraInfoManager {
    private static final PackExtraInfoManager INSTANCE = new PackExtraInfoManager();
    private static final String OPEN_TIME = "openTime_";
    private static final String CUR_STAGE = "curStage_";
    private static final String COMPLETED = "completed_";
    private final ExtraInfoSp sp = new ExtraInfoSp();

    public static PackExtraInfoManager getInstance() {
        return INSTANCE;
    }

    static class ExtraInfoSp extends BaseSpUtil {
        @Override
        protected String getSpName() {
            return "PackManager_ExtraInfo";
        }
    }

    private static String sceneKey(String key, String scene) {
        // Joins key and scene with '#', so key a and scene s give a#s; an empty scene leaves the
        // plain key.
        return TextUtils.isEmpty(scene) ? key : key + "#" + scene;
    }

    public long getOpenTime(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        return sp.getLong(OPEN_TIME + key, 0L);
    }

    public long getOpenTime(String key, String scene) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        // With an empty scene this reads the same entry as getOpenTime(key).
        return sp.getLong(OPEN_TIME + sceneKey(key, scene), 0L);
    }

    public void setOpenTime(String key, long time) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        sp.putLong(OPEN_TIME + key, time);
    }

    public void setOpenTime(String key, String scene, long time) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The plain entry is always written too. That way getOpenTime(key) reports the latest open
        // across all scenes, while the scene entry keeps that scene's own time.
        sp.putLong(OPEN_TIME + key, time);
        if (!TextUtils.isEmpty(scene)) {
            sp.putLong(OPEN_TIME + sceneKey(key, scene), time);
        }
    }

    public int getCurStage(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        return sp.getInt(CUR_STAGE + key, 0);
    }

    public void setCurStage(String key, int stage) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        sp.putInt(CUR_STAGE + key, stage);
    }

    public boolean isCompleted(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return sp.getBoolean(COMPLETED + key, false);
    }

    public void setCompleted(String key, boolean completed) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        sp.putBoolean(COMPLETED + key, completed);
    }

    public void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Only stage and completion are cleared; open times stay.
        sp.remove(CUR_STAGE + key);
        sp.remove(COMPLETED + key);
    }
}
