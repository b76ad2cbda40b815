/*
 * Keeps user preferences for traffic verification, background music, sound effects, auto play and
 * the verification type, persisting most of them as key/value entries through WorldSPUtil. Each
 * setter writes one key and each getter reads it with a default, so an unwritten key behaves as
 * its default value. Two values live only in static fields for the life of the process: the
 * traffic-verified flag and the pending verify type. The pending verify type reaches storage only
 * when saveVerifyType is called after setCurrentVerifyType.
 */
package com.jalnoren.managers;

import androidx.annotation.IntDef;

import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.WorldSPUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;

/**
 * 描述：用户配置相关类
 */
public class UserManager {

    private static final String SP_SWITCH_TRAFFIC_VERIFY = "switch_traffic";//设置页里流量验证的设置

    /**
     * Held in memory only, so it resets when the process restarts and the traffic verification
     * page is asked for again.
     */
    private static boolean mHasTrafficVerified = false;//流量验证是否完成


    /**
     * The allowed int values for the verify type; 0 matches the default used by getVerifyType.
     */
    @IntDef({VerifyType.VERIFY_IMAGE, VerifyType.VERIFY_MULTI})
    public @interface VerifyType {
        int VERIFY_IMAGE = 0;//老虎机图标验证
        int VERIFY_MULTI = 1;//多人验证
    }
    /** 小年龄段 */
    public static final String LESSER_BABY_AGE = "1";
    /** 大年龄段 */
    public static final String GREATER_BABY_AGE = "2";
    /** 默认年龄段 */
    public static final String DEFAULT_AGE = "0";

    private static final String SP_AGE = "age";
    private static final String SP_VERIFY = "SP_VERIFY";
    private static final String SP_BGM = "SP_BGM";
    private static final String SP_SOUND = "SP_SOUND";


    private static final String SP_AUTO_PLAY = "SP_AUTO_PLAY";

    /**
     * 设置流量验证开关的值
     * <p>
     * 该值在设置页点击流量验证选项会修改并被记录下来
     *
     * @param isSwitch true表示打开
     */
    public static void setSwitchTrafficVerify(boolean isSwitch) {
        WorldSPUtil.getInstance().putBoolean(SP_SWITCH_TRAFFIC_VERIFY, isSwitch);
    }

    /**
     * 获取设置页里流量验证设置的值
     *
     * @return 流量验证 开关值
     */
    public static boolean getTrafficVerifySettingValue() {
        // Defaults to true, so verification stays on until the user turns it off in settings.
        return WorldSPUtil.getInstance().getBoolean(SP_SWITCH_TRAFFIC_VERIFY, true);
    }

    /**
     * 是否应该显示流量验证页
     *
     * @return true表示显示；false表示不显示
     */
    @IPCAnnotation
    public static boolean getSwitchTrafficVerify() {
        // Once trafficVerifySuccess has run in this process, the page is skipped whatever the
        // stored setting says; before that, the stored setting decides.
        if (mHasTrafficVerified) {
            return false;
        } else {
            return getTrafficVerifySettingValue();
        }
    }


    /**
     * 流量验证成功
     */
    @IPCAnnotation
    public static void trafficVerifySuccess() {
        mHasTrafficVerified = true;
    }

    /**
     * 打开或关闭BGM，true是打开，false是关闭
     */
    public static void openBgm(final boolean value) {
        WorldSPUtil.getInstance().putBoolean(SP_BGM, value);
    }

    /**
     * 打开或者关闭音效，true是打开，false是关闭
     */
    public static void turnOnSound(final boolean value) {
        WorldSPUtil.getInstance().putBoolean(SP_SOUND, value);
    }

    /**
     * 是否打开音效，true是打开，false是关闭
     */
    public static boolean isSoundOn() {
        // Only the international app reads the stored choice (default true); every other build
        // reports sound as on regardless of turnOnSound.
        if (ApkUtil.isInternationalApp()) {
            return WorldSPUtil.getInstance().getBoolean(SP_SOUND, true);
        } else {
            return true;
        }
    }

    public static void setAutoPlay(boolean value) {
        WorldSPUtil.getInstance().putBoolean(SP_AUTO_PLAY, value);
    }

    /**
     * Pending value set by setCurrentVerifyType; it is not persisted until saveVerifyType runs.
     */
    private static int currentVerifyType;


    public static void setCurrentVerifyType(int currentVerifyType) {
        UserManager.currentVerifyType = currentVerifyType;
    }

    public static void saveVerifyType() {
        WorldSPUtil.getInstance().putInt(SP_VERIFY, currentVerifyType);
    }

    public static int getVerifyType() {
        // Returns 0 (VERIFY_IMAGE) when nothing has been saved yet.
        return WorldSPUtil.getInstance().getInt(SP_VERIFY, 0);
    }

    public static boolean isVerifyDefault() {
        // True until saveVerifyType has written the key at least once, whatever value was written.
        return !WorldSPUtil.getInstance().contains(SP_VERIFY);
    }

    /**
     * 打开或关闭BGM，true是打开，false是关闭
     */
    public static void turnOnBgm(final boolean value) {
        // Writes the same key as openBgm, so either call changes the value that isBgmOn reads.
        WorldSPUtil.getInstance().putBoolean(SP_BGM, value);
    }

    /**
     * 是否打开BGM，true是打开，false是关闭
     */
    public static boolean isBgmOn() {
        return WorldSPUtil.getInstance().getBoolean(SP_BGM, true);
    }

    public static boolean isBgmDefault() {
        // True until openBgm or turnOnBgm has written the key.
        return !WorldSPUtil.getInstance().contains(SP_BGM);
    }

    public static boolean isAutoPayDefault() {
        return !WorldSPUtil.getInstance().contains(SP_AUTO_PLAY);
    }

    public static boolean isAuto() {
        return true;
    }

}
