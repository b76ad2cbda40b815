/*
 * Holds process-wide app state: a shared key-value map with typed setters and getters, plus static
 * flags and configs, and works out VIP, unlock and ad-off status from a few map entries. Each
 * method marked @IPCAnnotation builds an AspectJ JoinPoint, packs its arguments and that JoinPoint
 * into a matching AroundClosure subclass, and hands the closure to IPCIntercept.around. The
 * closure's run method then calls the package-private doXxx method, which does the real work on
 * the params map. The composite VIP methods call only the public typed accessors, so their reads
 * and writes of UNLOCK_SWITCH and CLOSE_AD_SWITCH also pass through the intercept. The static
 * block fills the StaticPart fields through initJoinPoints when the class loads, before any
 * intercepted method reads them.
 */
package com.jalnoren.base;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.CommonAdConfig;
import com.jalnoren.bean.CommonNetConfig;
import com.jalnoren.bean.SubscribeInfo;
import com.jalnoren.config.CommonAdOverseasConfig;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.WorldSPUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jonathanfinerty.once.Once;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 全局变量
 */
public class AppGlobal {
    /**
     * Keys into the shared params map. Any typed setter can write any key, and a getter of a
     * different type falls back to its default.
     */
    public interface GlobalKey {
        /**
         * Set by initSet to System.currentTimeMillis() and read back with getLong.
         */
        String APP_START_TIME = "GLOBAL_APP_START_TIME";
        /**
         * 广告奖励加载时间
         */
        String AD_REWARD_LOADED_TIME = "GLOBAL_AD_REWARD_LOADED_TIME";
        String CODE_EXCHANGE_SUCCESS = "GLOBAL_CODE_EXCHANGE_SUCCESS";
        /**
         * 兑换码、解谜游戏激活状态
         */
        String UNLOCK_SWITCH = "GLOBAL_UNLOCK_SWITCH";
        /**
         * 关闭广告
         */
        String CLOSE_AD_SWITCH = "GLOBAL_CLOSE_AD_SWITCH";

        /**
         * 游戏状态
         */
        String GAME_STATE = "GLOBAL_GAME_STATE";
        String GAME_CUR_ID = "GLOBAL_GAME_CUR_ID";
        String GAME_START_TIME = "GLOBAL_GAME_START_TIME";
        String GAME_END_TIME = "GLOBAL_GAME_END_TIME";

        /**
         * These two are written together by doSetGameConfig and read by doGetGameKey and
         * doGetGameConfig. Both read as null until setGameConfig runs.
         */
        String GAME_CONFIG_KEY = "GLOBAL_GAME_CONFIG_KEY";
        String GAME_CONFIG = "GLOBAL_GAME_CONFIG";

        String RECOMMEND_DATA_KEY = "GLOBAL_RECOMMEND_DATA_KEY";
        String RECOMMEND_CLASSIFY_ID = "GLOBAL_RECOMMEND_CLASSIFY_ID";
        String RECOMMEND_DATA_ID = "GLOBAL_RECOMMEND_DATA_ID";

        /**
         * 用户分组信息-商品包 H5信息
         */
        String USER_GROUP_PACKAGE_H5_INFO = "USER_GROUP_PACKAGE_H5_INFO";
        /**
         * 用户分组信息里的商品包在H5内支付成功了
         */
        String USER_GROUP_PACKAGE_IN_H5_PAY_SUCCESS = "USER_GROUP_PACKAGE_IN_H5_PAY_SUCCESS";
        String AppGlobal_Key_Classify_Selected = "WorldDataManager.AppGlobal_Key_Classify_Selected";


        /**
         * 是否显示插屏广告
         */
        String IS_SHOW_INTERSTITIAL_AD = "IS_SHOW_INTERSTITIAL_AD";
        String IS_OPEN_PASTER_BOOK = "IS_OPEN_PASTER_BOOK";
        String KEY_AD_SHOW_TIME = "KEY_AD_SHOW_TIME";
        String IS_SUPPORT_GET_INSTALLED_APPS_PERMISSION = "IS_SUPPORT_GET_INSTALLED_APPS_PERMISSION";
    }

    public static final String NEW_PACKAGE_DIALOG_SUBJECT_NAME = "new_package_dialog_subject_name";
    /**
     * Backing store for every typed set/get and for the unlock and ad-off flags. A key holds
     * whatever boxed type was written last, so reading an Integer-valued key with getLong yields
     * the default.
     */
    private static Map<String, Object> params = new HashMap<>();
    /**
     * Keyed by subscription SKU. getMonthSubsInfo and getYearSubsInfo look up the currently
     * resolved SKU here and get null when nothing is stored for it.
     */
    public static Map<String, SubscribeInfo> subsInfoMap = new HashMap<>();
    /**
     * Set to true by subscribeSuccess only when unLockAll was false beforehand; nothing in this
     * class sets it back to false.
     */
    public static boolean startUnLockAni = false;
    public static boolean enableTemporaryLock = false;
    public static boolean hasGPInit = false;
    /**
     * 进入游戏是否自动拉起游戏
     */
    public static boolean autoOpenGame = true;
    /**
     * 是否需要刷新数据
     */
    public static boolean needRefreshData = false;
    /**
     * 兑换码视频列表
     */
    public static final String VIDEO_LIST_KEY = "video_list_key";

    /**
     * 是否已经进入欢迎场景
     */
    public static boolean isIntoWelcomeScene = false;
    public static boolean hasMain = false;

    /**
     * 游戏的 activity 列表
     */
    private static List<String> gameActivityNameList = new ArrayList<>();

    static {
        // Runs when the class loads and assigns the StaticPart fields declared at the end of the
        // class. Those fields have no initializers, so the values set here stay. Giving them an
        // explicit "= null" would reset them after this block, because static initializers run in
        // source order.
        initJoinPoints();
    }

    /*主界面背景音乐路径*/
    public static String World_Main_BGM = "/world_main_bg_music.ogg";

    public static String World_Main_BGM_ZH = "/world_main_bg_music.ogg";

    /**
     * 闪屏页是否不展示广告
     */
    public static boolean isSplashNoAd = false;

    /**
     * 是否可以通过DeepLink 选择菜单
     */
    public static boolean isCanSelectMenuByDeepLink = true;

    /**
     * 是否在华为被支付过
     */
    public static boolean isHasBeenPaidHuawei = false;

    /**
     * 是否在谷歌被支付过
     */
    public static boolean isHasBeenPaid = false;

    /**
     * 默认的月订阅Sku
     */
    private static final String DEFAULT_MONTH_SKU = "subs_vip";

    /**
     * 默认的年订阅Sku
     */
    private static final String DEFAULT_YEAR_SKU = "subs_vip_year_1";

    /**
     * Created once when the class loads; commonNetConfig supplies the SKU names read by
     * getMonthSku and getYearSku.
     */
    public static CommonAdConfig adConfig = CommonAdConfig.create();

    public static CommonAdOverseasConfig adOverseasConfig = CommonAdOverseasConfig.Companion.create();

    public static CommonNetConfig commonNetConfig = CommonNetConfig.create();

    /**
     * 初始化
     */
    public static void initSet() {
        // Overwrites any earlier value, so the stored start time is from the most recent initSet
        // call.
        setLong(GlobalKey.APP_START_TIME, System.currentTimeMillis());
    }

    /*
     * 带 @IPCAnnotation 的方法都经由 IPCIntercept 切面转发，实际逻辑在对应的 doXxx 方法中
     */
    @IPCAnnotation
    public static void set(String key, Object value) {
        // Every intercepted method follows the same steps: build a JoinPoint from its StaticPart
        // and arguments, put the arguments and then that JoinPoint into an array, and pass the
        // closure to IPCIntercept.around. The closure reads the array back by index, so the order
        // here must match its run method.
        JoinPoint joinPoint = Factory.makeJP(setPart, null, null, key, value);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, value, joinPoint};
        intercept.around(new AppGlobalSetClosure(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Logs the key and value, then stores the value as given. This replaces any earlier value of
     * any type, and a null value is stored as well.
     */
    static final void doSet(String key, Object value, final JoinPoint thisJoinPoint) {
        LogUtil.e("AppGlobal", "set " + key + " " + value);
        params.put(key, value);
    }

    @IPCAnnotation
    public static Object get(String key) {
        JoinPoint joinPoint = Factory.makeJP(getPart, null, null, key);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, joinPoint};
        return intercept.around(new AppGlobalGetClosure(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Returns the raw stored object with no type check, or null for an unknown key.
     */
    static final Object doGet(String key, JoinPoint joinPoint) {
        return params.get(key);
    }

    @IPCAnnotation
    public static void setLong(String key, long value) {
        // The long is boxed with Conversions.longObject because both the JoinPoint and the closure
        // state take Object arguments; the closure unboxes it again before calling doSetLong.
        JoinPoint joinPoint = Factory.makeJP(setLongPart, null, null, key, Conversions.longObject(value));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, Conversions.longObject(value), joinPoint};
        intercept.around(new AppGlobalSetLongClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final void doSetLong(String key, long value, final JoinPoint thisJoinPoint) {
        params.put(key, value);
    }


    @IPCAnnotation
    public static long getLong(String key) {
        JoinPoint joinPoint = Factory.makeJP(getLongPart, null, null, key);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, joinPoint};
        // around returns an Object, which Conversions.longValue unboxes; the closure produced it
        // with Conversions.longObject.
        return Conversions.longValue(intercept.around(new AppGlobalGetLongClosure(args).linkClosureAndJoinPoint(65536)));
    }

    static final long doGetLong(String key, JoinPoint joinPoint) {
        // Calls the public two-argument getLong, so the lookup passes through the intercept a
        // second time, with 0 as the default.
        return getLong(key, 0);
    }

    @IPCAnnotation
    public static long getLong(String key, long defaultValue) {
        JoinPoint joinPoint = Factory.makeJP(getLongDefaultPart, null, null, key, Conversions.longObject(defaultValue));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, Conversions.longObject(defaultValue), joinPoint};
        return Conversions.longValue(intercept.around(new AppGlobalGetLongDefaultClosure(args).linkClosureAndJoinPoint(65536)));
    }

    static final long doGetLongDefault(String key, long defaultValue, JoinPoint joinPoint) {
        try {
            // Worked cases: a stored Long 42 returns 42. For a missing key the cast yields null,
            // and unboxing it throws NullPointerException, which is caught and returns
            // defaultValue. A stored Integer 5 throws ClassCastException and also returns
            // defaultValue.
            return (Long) params.get(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @IPCAnnotation
    public static void setInt(String key, int value) {
        JoinPoint joinPoint = Factory.makeJP(setIntPart, null, null, key, Conversions.intObject(value));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, Conversions.intObject(value), joinPoint};
        intercept.around(new AppGlobalSetIntClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final void doSetInt(String key, int value, final JoinPoint thisJoinPoint) {
        params.put(key, value);
    }

    @IPCAnnotation
    public static int getInt(String key) {
        JoinPoint joinPoint = Factory.makeJP(getIntPart, null, null, key);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, joinPoint};
        return Conversions.intValue(intercept.around(new AppGlobalGetIntClosure(args).linkClosureAndJoinPoint(65536)));
    }

    static final int doGetInt(String key, JoinPoint joinPoint) {
        // Same path as doGetLong: re-enters getInt through the intercept with 0 as the default.
        return getInt(key, 0);
    }

    @IPCAnnotation
    public static int getInt(String key, int defaultValue) {
        JoinPoint joinPoint = Factory.makeJP(getIntDefaultPart, null, null, key, Conversions.intObject(defaultValue));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, Conversions.intObject(defaultValue), joinPoint};
        return Conversions.intValue(intercept.around(new AppGlobalGetIntDefaultClosure(args).linkClosureAndJoinPoint(65536)));
    }

    static final int doGetIntDefault(String key, int defaultValue, JoinPoint joinPoint) {
        try {
            // As with longs, a missing key or a value of another boxed type (for example a Long
            // written by setLong) ends in a caught exception and returns defaultValue.
            return (Integer) params.get(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @IPCAnnotation
    public static void setFloat(String key, float value) {
        JoinPoint joinPoint = Factory.makeJP(setFloatPart, null, null, key, Conversions.floatObject(value));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, Conversions.floatObject(value), joinPoint};
        intercept.around(new AppGlobalSetFloatClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final void doSetFloat(String key, float value, final JoinPoint thisJoinPoint) {
        params.put(key, value);
    }

    @IPCAnnotation
    public static float getFloat(String key) {
        JoinPoint joinPoint = Factory.makeJP(getFloatPart, null, null, key);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, joinPoint};
        return Conversions.floatValue(intercept.around(new AppGlobalGetFloatClosure(args).linkClosureAndJoinPoint(65536)));
    }

    static final float doGetFloat(String key, JoinPoint joinPoint) {
        // The int 0 is widened to 0f, and the call re-enters getFloat through the intercept.
        return getFloat(key, 0);
    }


    @IPCAnnotation
    public static float getFloat(String key, float defaultValue) {
        JoinPoint joinPoint = Factory.makeJP(getFloatDefaultPart, null, null, key, Conversions.floatObject(defaultValue));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, Conversions.floatObject(defaultValue), joinPoint};
        return Conversions.floatValue(intercept.around(new AppGlobalGetFloatDefaultClosure(args).linkClosureAndJoinPoint(65536)));
    }

    static final float doGetFloatDefault(String key, float defaultValue, JoinPoint joinPoint) {
        try {
            // Only a stored Float is returned. A Double written by setDouble under the same key
            // falls back to defaultValue.
            return (Float) params.get(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @IPCAnnotation
    public static void setDouble(String key, double value) {
        JoinPoint joinPoint = Factory.makeJP(setDoublePart, null, null, key, Conversions.doubleObject(value));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, Conversions.doubleObject(value), joinPoint};
        intercept.around(new AppGlobalSetDoubleClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final void doSetDouble(String key, double value, final JoinPoint thisJoinPoint) {
        params.put(key, value);
    }

    @IPCAnnotation
    public static double getDouble(String key) {
        JoinPoint joinPoint = Factory.makeJP(getDoublePart, null, null, key);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, joinPoint};
        return Conversions.doubleValue(intercept.around(new AppGlobalGetDoubleClosure(args).linkClosureAndJoinPoint(65536)));
    }

    static final double doGetDouble(String key, JoinPoint joinPoint) {
        // Re-enters getDouble through the intercept, with 0 widened to 0.0 as the default.
        return getDouble(key, 0);
    }

    @IPCAnnotation
    public static double getDouble(String key, double defaultValue) {
        JoinPoint joinPoint = Factory.makeJP(getDoubleDefaultPart, null, null, key, Conversions.doubleObject(defaultValue));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, Conversions.doubleObject(defaultValue), joinPoint};
        return Conversions.doubleValue(intercept.around(new AppGlobalGetDoubleDefaultClosure(args).linkClosureAndJoinPoint(65536)));
    }

    static final double doGetDoubleDefault(String key, double defaultValue, JoinPoint joinPoint) {
        try {
            // Only a stored Double is returned. A Float or Long under this key, or a missing key,
            // gives defaultValue through the caught exception.
            return (Double) params.get(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @IPCAnnotation
    public static void setString(String key, String value) {
        JoinPoint joinPoint = Factory.makeJP(setStringPart, null, null, key, value);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, value, joinPoint};
        intercept.around(new AppGlobalSetStringClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final void doSetString(String key, String value, final JoinPoint thisJoinPoint) {
        params.put(key, value);
    }

    @IPCAnnotation
    public static String getString(String key) {
        JoinPoint joinPoint = Factory.makeJP(getStringPart, null, null, key);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, joinPoint};
        return (String) intercept.around(new AppGlobalGetStringClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final String doGetString(String key, JoinPoint joinPoint) {
        // Passes null as the default, so a missing or non-String value reads as null.
        return getString(key, null);
    }

    @IPCAnnotation
    public static String getString(String key, String defaultValue) {
        JoinPoint joinPoint = Factory.makeJP(getStringDefaultPart, null, null, key, defaultValue);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, defaultValue, joinPoint};
        return (String) intercept.around(new AppGlobalGetStringDefaultClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final String doGetStringDefault(String key, String defaultValue, JoinPoint joinPoint) {
        try {
            String value = (String) params.get(key);
            // A stored null and a missing key both give defaultValue. A non-String value throws
            // ClassCastException, which is caught and also gives defaultValue.
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @IPCAnnotation
    public static void setBoolean(String key, boolean value) {
        JoinPoint joinPoint = Factory.makeJP(setBooleanPart, null, null, key, Conversions.booleanObject(value));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, Conversions.booleanObject(value), joinPoint};
        intercept.around(new AppGlobalSetBooleanClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final void doSetBoolean(String key, boolean value, final JoinPoint thisJoinPoint) {
        params.put(key, value);
    }

    @IPCAnnotation
    public static boolean getBoolean(String key) {
        JoinPoint joinPoint = Factory.makeJP(getBooleanPart, null, null, key);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, joinPoint};
        return Conversions.booleanValue(intercept.around(new AppGlobalGetBooleanClosure(args).linkClosureAndJoinPoint(65536)));
    }

    static final boolean doGetBoolean(String key, JoinPoint joinPoint) {
        try {
            // There is no default overload. A missing key unboxes null and throws
            // NullPointerException, and a non-Boolean value throws ClassCastException. Both are
            // caught and give false, which the unlock and ad-off checks treat as off.
            return (Boolean) params.get(key);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置是否解锁，影响广告开关
     */
    @IPCAnnotation
    public static void setUnLockSwitch(boolean value) {
        JoinPoint joinPoint = Factory.makeJP(setUnLockSwitchPart, null, null, Conversions.booleanObject(value));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {Conversions.booleanObject(value), joinPoint};
        intercept.around(new AppGlobalSetUnLockSwitchClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final void doSetUnLockSwitch(boolean value, final JoinPoint thisJoinPoint) {
        // The one-argument form is never forced, so it cannot re-write an UNLOCK_SWITCH that is
        // already true.
        setUnLockSwitch(value, false);
    }

    /**
     * Writes UNLOCK_SWITCH, then pushes the same value into CLOSE_AD_SWITCH through the non-forced
     * setCloseAdSwitch, which only changes that flag while it is false. Example: with both flags
     * true, setUnLockSwitch(false, true) clears UNLOCK_SWITCH but leaves CLOSE_AD_SWITCH true.
     */
    public static void setUnLockSwitch(boolean value, boolean force) {
        LogUtil.e("Test555", "setUnLockSwitch:" + value);
        // Skips only an unforced true over a switch that is already true, and then CLOSE_AD_SWITCH
        // is not touched either. An unforced false still clears the switch, and force writes
        // either value.
        if (!force && getBoolean(GlobalKey.UNLOCK_SWITCH) && value) {
            return;
        }
        setBoolean(GlobalKey.UNLOCK_SWITCH, value);
        setCloseAdSwitch(value);
    }

    /**
     * 清除vip相关的状态，包括：UNLOCK_SWITCH、common_is_world_vip、CLOSE_AD_SWITCH
     */
    public static void cleanVIPState() {
        LogUtil.e("Test555", "cleanUnLockSwitch");
        // Resets the stored flag that setVIP compares against, so a later setVIP(true) counts as a
        // change.
        WorldSPUtil.getInstance().putBoolean("common_is_world_vip", false);
        setUnLockSwitch(false, true);
        // Order matters: the previous call leaves an already-true CLOSE_AD_SWITCH alone, so this
        // forced call is what clears it.
        setCloseAdSwitch(false, true);
        // Clears the same Once tag that setVIP marks done when VIP is lost.
        Once.clearDone("world.vip.expire");
    }

    /**
     * 设置是否关闭广告，作为一个单独的开关用于控制广告
     */
    public static void setCloseAdSwitch(boolean value) {
        // Once CLOSE_AD_SWITCH is true, this overload leaves it true; only setCloseAdSwitch(value,
        // true) can clear it.
        if (getBoolean(GlobalKey.CLOSE_AD_SWITCH)) {
            return;
        }
        setBoolean(GlobalKey.CLOSE_AD_SWITCH, value);
    }

    /**
     * 设置是否vip，并跳转相关状态
     *
     * @param isVip 是否vip
     */
    public static void setVIP(boolean isVip) {
        // Becoming VIP always clears the expire tag, whether or not the stored flag changes.
        if (isVip) {
            Once.clearDone("world.vip.expire");
        }
        // The previous value comes from WorldSPUtil storage, not from params, so the branch below
        // compares against what was last saved there.
        boolean isPreVip = WorldSPUtil.getInstance().getBoolean("common_is_world_vip", false);
        // On a change the unlock write is forced. Example: stored true and isVip false stores
        // false, marks "world.vip.expire" done, and clears UNLOCK_SWITCH. The non-forced
        // setCloseAdSwitch(false) then leaves an already-true CLOSE_AD_SWITCH as it is.
        if (isPreVip != isVip) {
            WorldSPUtil.getInstance().putBoolean("common_is_world_vip", isVip);
            if (!isVip) {
                Once.clearAndMarkDone("world.vip.expire");
            }
            // 刷新整体 vip状态，会动态取消或者保持解锁
            setUnLockSwitch(isVip, true);
            setCloseAdSwitch(isVip);
        } else {
            // With no change both calls are unforced: a true value that is already set is left
            // untouched, while a false value still clears UNLOCK_SWITCH.
            setUnLockSwitch(isVip);
            setCloseAdSwitch(isVip);
        }
    }


    public static void setCloseAdSwitch(boolean value, boolean force) {
        // Forced calls write value whatever the current flag is; unforced calls behave like the
        // one-argument overload.
        if (!force && getBoolean(GlobalKey.CLOSE_AD_SWITCH)) {
            return;
        }
        setBoolean(GlobalKey.CLOSE_AD_SWITCH, value);
    }

    public static void subscribeSuccess() {
        // Checked before setUnLockSwitch(true) so the result reflects the state before this
        // subscription. Where unLockAll depends only on UNLOCK_SWITCH, swapping the two steps
        // would find it true and never set startUnLockAni.
        if (!unLockAll()) {
            startUnLockAni = true;
        }
        setUnLockSwitch(true);
    }

    /**
     * 是否解锁所有资源，订阅+兑换码
     */
    public static boolean unLockAll() {
        // International builds use UNLOCK_SWITCH alone. The others also require
        // AccountPao.isLogin(), so a logged-out user reads as locked even with the switch set.
        if (ApkUtil.isInternationalApp()) {
            return getBoolean(GlobalKey.UNLOCK_SWITCH);
        } else {
            return AccountPao.isLogin() && getBoolean(GlobalKey.UNLOCK_SWITCH);
        }
    }

    /**
     * 是否订阅vip用户，兑换码用户不算
     */
    public static boolean isSubscribeVip() {
        if (ApkUtil.isInternationalApp()) {
            // In international builds AccountPao.isPaid() alone is enough; the other branch is the
            // same test as unLockAll.
            return getBoolean(GlobalKey.UNLOCK_SWITCH) || AccountPao.isPaid();
        } else {
            return AccountPao.isLogin() && getBoolean(GlobalKey.UNLOCK_SWITCH);
        }
    }

    /**
     * 是否是vip用户
     */
    @IPCAnnotation
    public static boolean isJalnorenVip() {
        JoinPoint joinPoint = Factory.makeJP(isJalnorenVipPart, null, null);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {joinPoint};
        return Conversions.booleanValue(intercept.around(new AppGlobalIsJalnorenVipClosure(args).linkClosureAndJoinPoint(65536)));
    }

    static final boolean doIsJalnorenVip(final JoinPoint thisJoinPoint) {
        // VIP here means CLOSE_AD_SWITCH is true, so this follows the ad-off flag rather than
        // UNLOCK_SWITCH or the stored "common_is_world_vip" value.
        return getBoolean(GlobalKey.CLOSE_AD_SWITCH);
    }

    /**
     * 是否展示广告
     * true 关闭广告
     */
    public static boolean closeAd() {
        // True when either condition holds. For example, a logged-out domestic user with
        // CLOSE_AD_SWITCH true fails unLockAll but still gets true from isJalnorenVip.
        return isJalnorenVip() || unLockAll();
    }

    /**
     * 设置当前游戏配置
     */
    @IPCAnnotation
    public static void setGameConfig(String key, String config) {
        JoinPoint joinPoint = Factory.makeJP(setGameConfigPart, null, null, key, config);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {key, config, joinPoint};
        intercept.around(new AppGlobalSetGameConfigClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final void doSetGameConfig(String key, String config, final JoinPoint thisJoinPoint) {
        // Each write goes through the intercepted setString, so the two values are stored by
        // separate calls, key first.
        setString(GlobalKey.GAME_CONFIG_KEY, key);
        setString(GlobalKey.GAME_CONFIG, config);
    }

    @IPCAnnotation
    public static String getGameKey() {
        JoinPoint joinPoint = Factory.makeJP(getGameKeyPart, null, null);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {joinPoint};
        return (String) intercept.around(new AppGlobalGetGameKeyClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final String doGetGameKey(JoinPoint joinPoint) {
        // getString(key) defaults to null, so this returns null until a game key has been stored.
        return getString(GlobalKey.GAME_CONFIG_KEY);
    }

    @IPCAnnotation
    public static String getGameConfig() {
        JoinPoint joinPoint = Factory.makeJP(getGameConfigPart, null, null);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {joinPoint};
        return (String) intercept.around(new AppGlobalGetGameConfigClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final String doGetGameConfig(JoinPoint joinPoint) {
        return getString(GlobalKey.GAME_CONFIG);
    }

    public static String getMonthSku() {
        String subs_month_google_sku = commonNetConfig.subs_month_google_sku;
        // TextUtils.isEmpty covers both null and the empty string, so an unset or blank config
        // value falls back to DEFAULT_MONTH_SKU.
        return TextUtils.isEmpty(subs_month_google_sku) ? DEFAULT_MONTH_SKU : subs_month_google_sku;
    }

    public static String getYearSku() {
        String subs_year_google_sku = commonNetConfig.subs_year_google_sku;
        // Same fallback rule as getMonthSku, using DEFAULT_YEAR_SKU.
        return TextUtils.isEmpty(subs_year_google_sku) ? DEFAULT_YEAR_SKU : subs_year_google_sku;
    }

    public static SubscribeInfo getMonthSubsInfo() {
        // Uses whichever SKU getMonthSku resolves, so changing the config changes which map entry
        // is read.
        return subsInfoMap.get(getMonthSku());
    }

    public static SubscribeInfo getYearSubsInfo() {
        return subsInfoMap.get(getYearSku());
    }

    public static String getMainActivityName() {
        return App.getMainActivityName();
    }

    public static boolean isMainActivity(Activity activity) {
        return App.isMainActivity(activity);
    }

    /**
     * 添加 游戏的 activity
     */
    public static void addGameActivity(String clazz) {
        // The list keeps duplicates. Entries must be fully qualified class names to match in
        // isGameActivity.
        gameActivityNameList.add(clazz);
    }

    /**
     * 是否是 游戏的 activity
     */
    public static boolean isGameActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        String name = activity.getClass().getName();
        // Compares Class.getName(), the fully qualified name, so a subclass of a registered
        // activity does not match unless its own name was added.
        return gameActivityNameList.contains(name);
    }

    public static String getWorldMainBGM() {
        // International builds return World_Main_BGM, and the others World_Main_BGM_ZH; both are
        // public fields read at call time.
        if (ApkUtil.isInternationalApp())
            return World_Main_BGM;
        else
            return World_Main_BGM_ZH;
    }

    /**
     * 是否展示超龄游戏
     */
    public static boolean showExpiredGame() {
        // Returns the constant true; no condition is checked.
        return true;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AppGlobal.java", AppGlobal.class);
        // Each StaticPart describes one intercepted public static method by name, parameter types,
        // parameter names and return type. Overloads such as the two getLong methods get separate
        // parts, and each part must match the makeJP call that uses it.
        setPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "set", "com.jalnoren.base.AppGlobal", "java.lang.String:java.lang.Object", "key:value", "", "void"), 149);
        setLongPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setLong", "com.jalnoren.base.AppGlobal", "java.lang.String:long", "key:value", "", "void"), 160);
        getPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "get", "com.jalnoren.base.AppGlobal", "java.lang.String", "key", "", "java.lang.Object"), 155);
        getLongPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getLong", "com.jalnoren.base.AppGlobal", "java.lang.String", "key", "", "long"), 165);
        getLongDefaultPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getLong", "com.jalnoren.base.AppGlobal", "java.lang.String:long", "key:defaultValue", "", "long"), 171);
        setIntPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setInt", "com.jalnoren.base.AppGlobal", "java.lang.String:int", "key:value", "", "void"), 179);
        getIntPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getInt", "com.jalnoren.base.AppGlobal", "java.lang.String", "key", "", "int"), 184);
        getIntDefaultPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getInt", "com.jalnoren.base.AppGlobal", "java.lang.String:int", "key:defaultValue", "", "int"), 190);
        setFloatPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setFloat", "com.jalnoren.base.AppGlobal", "java.lang.String:float", "key:value", "", "void"), 198);
        getFloatPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getFloat", "com.jalnoren.base.AppGlobal", "java.lang.String", "key", "", "float"), 204);
        getFloatDefaultPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getFloat", "com.jalnoren.base.AppGlobal", "java.lang.String:float", "key:defaultValue", "", "float"), 210);
        setDoublePart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setDouble", "com.jalnoren.base.AppGlobal", "java.lang.String:double", "key:value", "", "void"), 218);
        getDoublePart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getDouble", "com.jalnoren.base.AppGlobal", "java.lang.String", "key", "", "double"), 224);
        getDoubleDefaultPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getDouble", "com.jalnoren.base.AppGlobal", "java.lang.String:double", "key:defaultValue", "", "double"), 230);
        setStringPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setString", "com.jalnoren.base.AppGlobal", "java.lang.String:java.lang.String", "key:value", "", "void"), 238);
        getStringPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getString", "com.jalnoren.base.AppGlobal", "java.lang.String", "key", "", "java.lang.String"), 243);
        getStringDefaultPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getString", "com.jalnoren.base.AppGlobal", "java.lang.String:java.lang.String", "key:defaultValue", "", "java.lang.String"), 249);
        setBooleanPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setBoolean", "com.jalnoren.base.AppGlobal", "java.lang.String:boolean", "key:value", "", "void"), 257);
        getBooleanPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getBoolean", "com.jalnoren.base.AppGlobal", "java.lang.String", "key", "", "boolean"), 263);
        setUnLockSwitchPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setUnLockSwitch", "com.jalnoren.base.AppGlobal", "boolean", "value", "", "void"), 274);
        isJalnorenVipPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isJalnorenVip", "com.jalnoren.base.AppGlobal", "", "", "", "boolean"), 351);
        setGameConfigPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setGameConfig", "com.jalnoren.base.AppGlobal", "java.lang.String:java.lang.String", "key:config", "", "void"), 360);
        getGameKeyPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getGameKey", "com.jalnoren.base.AppGlobal", "", "", "", "java.lang.String"), 365);
        getGameConfigPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getGameConfig", "com.jalnoren.base.AppGlobal", "", "", "", "java.lang.String"), 369);
    }

    /**
     * Assigned only by initJoinPoints; each intercepted method passes its own part to
     * Factory.makeJP.
     */
    private static JoinPoint.StaticPart setPart;
    private static JoinPoint.StaticPart setLongPart;
    private static JoinPoint.StaticPart getPart;
    private static JoinPoint.StaticPart getLongPart;
    private static JoinPoint.StaticPart getLongDefaultPart;
    private static JoinPoint.StaticPart setIntPart;
    private static JoinPoint.StaticPart getIntPart;
    private static JoinPoint.StaticPart getIntDefaultPart;
    private static JoinPoint.StaticPart setFloatPart;
    private static JoinPoint.StaticPart getFloatPart;
    private static JoinPoint.StaticPart getFloatDefaultPart;
    private static JoinPoint.StaticPart setDoublePart;
    private static JoinPoint.StaticPart getDoublePart;
    private static JoinPoint.StaticPart getDoubleDefaultPart;
    private static JoinPoint.StaticPart setStringPart;
    private static JoinPoint.StaticPart getStringPart;
    private static JoinPoint.StaticPart getStringDefaultPart;
    private static JoinPoint.StaticPart setBooleanPart;
    private static JoinPoint.StaticPart getBooleanPart;
    private static JoinPoint.StaticPart setUnLockSwitchPart;
    private static JoinPoint.StaticPart isJalnorenVipPart;
    private static JoinPoint.StaticPart setGameConfigPart;
    private static JoinPoint.StaticPart getGameKeyPart;
    private static JoinPoint.StaticPart getGameConfigPart;
}
