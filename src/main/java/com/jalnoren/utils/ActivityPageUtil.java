/*
 * Classifies activities by class name: isGameAct matches the simple name exactly against the game
 * list, and isUseTimeAct checks the current activity's full name against excluded prefixes.
 */
package com.jalnoren.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.app.App;

/**
 * Which kind of page an activity is: a game page, or a page whose time counts as play time.
 */
public class ActivityPageUtil {
    /** Simple names of the activities that run games. */
    private static final String[] GAME_ACTIVITIES = {"GameActivity", "GameSubActivity"};
    /** Pages for parents and rest, whose time is not the child's play time. */
    private static final String[] NOT_USE_TIME_PACKAGES = {
            "com.jalnoren.plugin.parentcenter.",
            "com.ralbetec.jalnoren.parentcenter.",
            "com.ralbetec.jalnoren.verify.",
            "com.jalnoren.plugin.rest.",
            "com.ralbetec.jalnoren.SplashAct",
    };

    /**
     * @param key an activity's class name or its toString() ("name@hash")
     */
    public static boolean isGameAct(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Example: "com.x.GameActivity@1b2c" is cut at '@' to com.x.GameActivity, and the part
        // after the last dot, GameActivity, matches; a name with no dot is compared whole.
        String name = key;
        int at = name.indexOf('@');
        if (at >= 0) {
            name = name.substring(0, at);
        }
        String simple = name.substring(name.lastIndexOf('.') + 1);
        for (String game : GAME_ACTIVITIES) {
            // The match is exact and case-sensitive, so subclasses or names like MyGameActivity
            // are not game pages.
            if (game.equals(simple)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the page in front counts toward the child's play time.
     */
    public static boolean isUseTimeAct() {
        Activity activity = App.get().getCurAct();
        // When ActivityUtil.isDestroy reports the current activity destroyed, no play time is
        // counted.
        if (ActivityUtil.isDestroy(activity)) {
            return false;
        }
        String name = activity.getClass().getName();
        for (String prefix : NOT_USE_TIME_PACKAGES) {
            // Prefix match on the full class name: entries ending in a dot cover a package and its
            // subpackages, while the last entry also matches any class name that begins with it.
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }
}
