/*
 * Maps a banner placement code to one of AdLayoutParams' position codes, taking tablet detection
 * and screen orientation into account.
 */
package com.jalnoren.plugin.admanager.util;

import com.jalnoren.app.App;
import com.jalnoren.utils.UIUtil;

public class AdGravityUtil {

    /**
     * 根据 code 获取 banner 位置代号
     */
    public static int getBannerGravity(int code) {
        // Code 2 always gives top centre; code 1 gives top left on phones and top centre on
        // tablets; any other code acts like 1 in portrait and like 2 otherwise, e.g. code 0 on a
        // landscape phone gives TOP_CENTER.
        if (code == 2) {
            return getTopCenterGravity();
        } else if (code == 1) {
            return getTabletOrDefaultGravity();
        } else {
            return getScreenGravity();
        }
    }

    /**
     * 根据iPad 或者 默认设置 Gravity
     */
    private static int getTabletOrDefaultGravity() {
        int iPadPosition;
        if (!UIUtil.isTablet()) {
            iPadPosition = AdLayoutParams.TOP_LEFT;
        } else {
            iPadPosition = AdLayoutParams.TOP_CENTER;
        }
        return iPadPosition;
    }

    private static int getTopCenterGravity() {
        return AdLayoutParams.TOP_CENTER;
    }

    private static int getScreenGravity() {
        if (App.get().isScreenVertical) {
            return getTabletOrDefaultGravity();
        } else {
            return getTopCenterGravity();
        }
    }
}
