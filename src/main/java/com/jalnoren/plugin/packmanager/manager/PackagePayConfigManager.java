/*
 * Keeps the per-package pay configuration in memory and answers, for a package ident, whether it
 * is free, a limited trial or paid, whether it is unlocked, and which label to report. The list is
 * read from a SpUtil file when the singleton is built. It is replaced, and written back to that
 * file, each time loadData's ConfigManager callback fires. Trial use is tracked in the same file
 * under per-ident keys: recordIntoGame stores a start time, recordBackToHomePage counts a session
 * once a minute has passed since then, and showFreeTry and isUnLock compare that count with the
 * configured tryNumber.
 */
package com.jalnoren.plugin.packmanager.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.config.ConfigConstants;
import com.jalnoren.plugin.packmanager.bean.PackagePayTypeBean;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.CollectionUtil;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc    商品分包付费配置管理
 */
public class PackagePayConfigManager {

    private static final String TAG = "PackagePayConfigManager";

    /**
     * One SpUtil file holds the cached config JSON under KEY_SP_DATA and also the per-ident trial
     * keys built from the two prefixes below.
     */
    private static final String KEY_FILE_SP = "PackagePayConfigManager_SP";
    private static final String KEY_SP_DATA = "KEY_SP_DATA";

    /**
     * 进入游戏的时间
     */
    private static final String PREFIX_INTO_GAME = "PREFIX_INTO_GAME_";
    /**
     * Prefix for the count of trial sessions that lasted at least a minute; the full key is prefix
     * plus ident, so a null ident gives the suffix "null".
     */
    private static final String PREFIX_TRY_NUMBER = "PREFIX_TRY_NUMBER_";

    /**
     * Not null once the constructor returns; loadData clears and refills this same list rather
     * than swapping in a new one.
     */
    private List<PackagePayTypeBean> dataSet;

    private PackagePayConfigManager() {
        // 本地存储获取配置数据
        loadLocalData();
    }

    /**
     * volatile so that the double-checked locking in get() hands other threads a fully built
     * instance.
     */
    private static volatile PackagePayConfigManager sInstance;


    public static PackagePayConfigManager get() {


        if (sInstance == null) {
            synchronized (PackagePayConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new PackagePayConfigManager();
                }
            }
        }
        return sInstance;
    }


    private SpUtil getInstance() {
        return SpUtil.getInstance(KEY_FILE_SP);
    }


    /**
     * 获取当前商品标识对应的付费方式
     * 注意！！！！！！！！！！！！！！！！！！
     * 这里的`packageIdent`作为唯一标识，key值。所以
     * 不能使用带有`版本`意义的标识。
     */
    @NonNull
    public PackagePayTypeBean getPayType(@Nullable String packageIdent) {


        // The default from buildDefault is returned when the list is empty or nothing matches;
        // otherwise the first entry whose ident equals packageIdent wins and later duplicates are
        // ignored. TextUtils.equals treats two nulls as equal.
        PackagePayTypeBean bean = PackagePayTypeBean.buildDefault(packageIdent);

        if (dataSet == null || dataSet.isEmpty()) {
            return bean;
        }

        for (PackagePayTypeBean item : dataSet) {
            if (TextUtils.equals(packageIdent, item.getIdent())) {
                bean = item;
                break;
            }
        }
        return bean;
    }


    /**
     * 通过一些特征信息，获取到标识对应的`埋点标识`
     */
    public String getEventStr(@Nullable String packageIdent) {

        // A null or empty ident gives "" without a lookup; type "EMPTY" also gives "", and any
        // other type goes through getPayTypeStr.
        if (TextUtils.isEmpty(packageIdent)) {
            return "";
        }

        String payType = getPayType(packageIdent).getPayType();

        if (!TextUtils.equals(payType, "EMPTY")) {
            return getPayTypeStr(payType);
        } else {
            return "";
        }

    }


    /**
     * 当前商品是否参与了分包付费之间的测试
     *
     * @param packageIdent 商品标识
     */
    public boolean inABTest(@Nullable String packageIdent) {
        // True for every configured type except "EMPTY", including types that getPayTypeStr does
        // not map.
        return !TextUtils.equals(getPayType(packageIdent).getPayType(), "EMPTY");
    }




    /**
     * "Free", "FreeTry" and "Pay" get report labels and any other value gets ""; payType must not
     * be null, since a switch on a null String throws NullPointerException.
     */
    private static String getPayTypeStr(@NonNull String payType) {

        String typeStr = "";

        switch (payType) {
            case "Free":
                typeStr = "免费";
                break;
            case "FreeTry":
                typeStr = "试玩";
                break;
            case "Pay":
                typeStr = "付费";
                break;
        }
        return typeStr;
    }


    /**
     * 加载本地数据
     */
    private void loadLocalData() {

        String spDataStr = getInstance().get(KEY_SP_DATA, "");

        if (spDataStr != null) {
            dataSet = JsonUtil.fromJson(spDataStr, new TypeToken<List<PackagePayTypeBean>>() {

            }.getType());
        }

        // If parsing the stored string yields null, an empty list is used, so lookups return
        // defaults instead of failing.
        if (dataSet == null) {
            dataSet = new ArrayList<>();
        }

    }

    public void loadData() {

        // Registers a callback instead of fetching now; each onResult, from cache or network,
        // replaces the whole list with the PACKAGE_PAY_TYPE entries.
        ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
            @Override public void onResult(boolean isFromCache) {

                List<PackagePayTypeBean> result = ConfigManager.getInstance()
                        .getAllConfig(ConfigConstants.PACKAGE_PAY_TYPE, PackagePayTypeBean.class);

                log("onResult() called with: success = [" + JsonUtil.toJson(result) + "]");

                // A null or empty result still clears the in-memory list and overwrites the cache,
                // so config that was removed stops applying.
                if (CollectionUtil.isEmpty(result)) {
                    result = new ArrayList<>();
                }
                dataSet.clear();
                dataSet.addAll(result);
                getInstance().set(KEY_SP_DATA, JsonUtil.toJson(dataSet));
            }
        });
    }

    public boolean showFree(@Nullable String packageIdent) {

        // When AppGlobal.unLockAll() is true, nothing counts as free; the same guard makes
        // showFreeTry and isCharge false and isUnLock true.
        if (AppGlobal.unLockAll()) {
            return false;
        }

        PackagePayTypeBean payTypeBean = getPayType(packageIdent);
        return TextUtils.equals("Free", payTypeBean.getPayType());
    }


    /**
     * 是否显示VIP角标
     */
    public boolean showVipIcon(@Nullable String packageIdent) {

        // Ignores AppGlobal.unLockAll(), so the icon follows only the configured type: true for
        // "FreeTry" and "Pay", false otherwise.
        String payType = getPayType(packageIdent).getPayType();

        if (TextUtils.equals(payType, "FreeTry")) {
            return true;
        }

        return TextUtils.equals(payType, "Pay");
    }

    /**
     * 是否显示试玩
     */
    public boolean showFreeTry(@Nullable String packageIdent) {

        if (AppGlobal.unLockAll()) {
            return false;
        }

        PackagePayTypeBean payTypeBean = getPayType(packageIdent);

        if (TextUtils.equals(payTypeBean.getPayType(), "FreeTry")) {
            // Example: with tryNumber 3, a stored count of 2 gives true; after one more counted
            // session the count is 3 and this gives false. A missing count reads as 0.
            int canUseCount = payTypeBean.getTryNumber();

            // 是否还可以试玩
            int hasTryNumber = getInstance().get(PREFIX_TRY_NUMBER + packageIdent, 0);
            return hasTryNumber < canUseCount;
        }
        return false;
    }

    public boolean isCharge(@Nullable String packageIdent) {

        if (AppGlobal.unLockAll()) {
            return false;
        }

        PackagePayTypeBean payTypeBean = getPayType(packageIdent);
        return TextUtils.equals("Pay", payTypeBean.getPayType());
    }

    /**
     * 是否能玩
     */
    public boolean isUnLock(@Nullable String packageIdent) {


        // True for "Free", false for "Pay", and for "FreeTry" true only while counted sessions
        // stay below tryNumber; "EMPTY" and any unknown type are locked.
        if (AppGlobal.unLockAll()) {
            return true;
        }

        PackagePayTypeBean payTypeBean = getPayType(packageIdent);
        String payType = payTypeBean.getPayType();


        if (TextUtils.equals(payType, "Free")) {
            return true;
        } else if (TextUtils.equals(payType, "Pay")) {
            return false;
        } else if (TextUtils.equals(payType, "FreeTry")) {


            log("FREE_TRY: " + packageIdent);

            // 需要判断试玩
            int canUseCount = payTypeBean.getTryNumber();

            log("tryNumber =" + canUseCount);
            // 是否还可以试玩
            int hasTryNumber = SpUtil.getInstance(KEY_FILE_SP)
                    .get(PREFIX_TRY_NUMBER + packageIdent, 0);
            log("hasTryNumber =" + hasTryNumber);

            // 还可再玩
            return hasTryNumber < canUseCount;

        } else {
            return false;
        }
    }


    /**
     * ​在商品打开的事件回调中进行调用新增后台返回次数
     */
    public void recordBackToHomePage(@Nullable String packageIdent) {

        PackagePayTypeBean payTypeBean = getPayType(packageIdent);
        if (TextUtils.equals(payTypeBean.getPayType(), "FreeTry")) {

            // -1 means recordIntoGame never stored a start for this ident. The start time is not
            // removed here, so each later call measures from the latest recordIntoGame.
            long gameStartTime = getInstance().get(PREFIX_INTO_GAME + packageIdent, -1L);

            log(BBHelper.isMainProcess() + "");
            log("Ωecord" + "BackToHomePage() called with: ident = [" + packageIdent + "] , " +
                    "+  开始游戏的时间：" + gameStartTime);
            if (gameStartTime == -1) {
                return;
            }


            // Whole minutes by integer division: 59,999 ms gives 0 and is not counted, while
            // 60,000 ms gives 1 and adds one to the trial count.
            if ((System.currentTimeMillis() - gameStartTime) / (60 * 1000) >= 1) {

                log("recordBackToHomePage" + "() called with: ident = [" + packageIdent + "] , " +
                        "+  试完时间大于一分钟：");

                // 试玩时间大于一分钟
                log("更新有效试玩次数");
                // 更新有效试玩次数
                int oldCount = getInstance().get(PREFIX_TRY_NUMBER + packageIdent, 0);
                getInstance().set(PREFIX_TRY_NUMBER + packageIdent, oldCount + 1);
            }

        }
    }


    /**
     * 如果点击试玩则记录时间
     */
    public void recordIntoGame(@Nullable String packageIdent) {
        PackagePayTypeBean payTypeBean = getPayType(packageIdent);

        if (TextUtils.equals(payTypeBean.getPayType(), "FreeTry")) {
            BBLogUtil.e(TAG, BBHelper.isMainProcess() + "");

            // Only trial-type packages get a start time; recordBackToHomePage reads it back under
            // the same prefix plus ident.
            getInstance().set(PREFIX_INTO_GAME + packageIdent, System.currentTimeMillis());
        }
    }


    /**
     * Writes only in debug builds, as BBHelper.isDebug() decides.
     */
    private void log(String content) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, content);
        }
    }


}
