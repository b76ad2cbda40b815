/*
 * Decides whether the last-played hint may show, keeping a one-time click flag and a shown count
 * in SpUtil under fixed keys and caching both in static fields read once when the class loads.
 * isEnableHint needs the home page ready and in front, no recorded click, and a count below 3;
 * hintCount raises the count and click ends hints for good.
 */
package com.ralbetec.jalnoren.main.manager.lastplay;

import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;

/**
 * Des：上次播放提示管理类
 */
public final class LastPlayHintManager {
    public static final LastPlayHintManager INSTANCE = new LastPlayHintManager();

    /**
     * 是否已经点过了
     */
    private static boolean clicked = SpUtil.getInstance().getBoolean("LAST_PLAY_IS_CLICKED", false);
    /**
     * 提示次数，小于3次时才提示
     */
    private static int hintTime = SpUtil.getInstance().getInt("LAST_PLAY_HINT_TIME", 0);

    private LastPlayHintManager() {
    }

    /**
     * 点击，只记录第一次
     */
    public void click() {
        // The static cache means the SpUtil write happens only on the first click in a process.
        if (clicked) {
            return;
        }
        clicked = true;
        SpUtil.getInstance().putBoolean("LAST_PLAY_IS_CLICKED", true);
    }

    /**
     * 是否开启提示
     */
    public boolean isEnableHint() {
        BBMainActivity.Companion companion = BBMainActivity.Companion;
        if (!companion.isHomePageAlready()) {
            return false;
        }
        if (!companion.getInHome()) {
            return false;
        }
        return !clicked && hintTime < 3;
    }

    /**
     * 获取提示次数
     *
     * @return 提示次数
     */
    public int getHintTime() {
        return hintTime;
    }

    /**
     * 次数+1
     */
    public void hintCount() {
        // The guard still lets hintTime go from 3 to 4 before it stops, so the stored count can
        // reach 4 while isEnableHint already refuses at 3.
        if (hintTime > 3) {
            return;
        }
        hintTime++;
        SpUtil.getInstance().putInt("LAST_PLAY_HINT_TIME", hintTime);
    }

    /**
     * 是否被点击过
     *
     * @return 是否点击过
     */
    public boolean isClicked() {
        return clicked;
    }
}
