/*
 * Per-game launch settings: package and sound paths, scene, language and flags. isNeedBanner turns
 * the text flag needBanner into a boolean.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

public class GameConfigBean {
    public String ident;
    public String subpkgPath;
    public String subsoundPath;
    public String scene;
    public String classifyId;

    public String language;
    public String needBanner;
    public boolean isRewarded;
    public boolean isDefault;
    /**
     * Starts at 1; toString prints it under the label downloadType.
     */
    public int type = 1;
    public int first;
    public long tryPlayTime = 0;
    public int startGameCount;

    public boolean isNeedBanner() {
        // A missing or empty flag means a banner is wanted; otherwise only exactly "1" does, so
        // "0", "true" or " 1" all give false.
        if (TextUtils.isEmpty(needBanner)) {
            return true;
        } else {
            return TextUtils.equals(needBanner, "1");
        }
    }

    @Override
    public String toString() {
        return "GameConfig{" +
                "ident='" + ident + '\'' +
                ", subpkgPath='" + subpkgPath + '\'' +
                ", subsoundPath='" + subsoundPath + '\'' +
                ", scene='" + scene + '\'' +
                ", classifyId='" + classifyId + '\'' +
                ", first=" + first + '\'' +
                ", startGameCount=" + startGameCount + '\'' +
                ", needBanner='" + needBanner + '\'' +
                ", isRewarded=" + isRewarded + '\'' +
                ", isDefault=" + isDefault + '\'' +
                ", downloadType=" + type + '\'' +
                ", tryPlayTime=" + tryPlayTime + '\'' +
                '}';
    }
}
