/*
 * A process-wide singleton that writes the signed-in user and the baby list to SpUtil as JSON and
 * reads them back through IpcHelper. It also holds settings that chained setters fill in: the
 * debug flag, the account and pay hosts, the single-device check switch and the kicked callback.
 * The user and baby getters return null when the JSON is empty or cannot be parsed. getHost and
 * getPayHost use the debug host only when debug is on and that host is non-empty, and they always
 * end the result with a slash.
 */
package com.ralbetec.android.account.base;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.IKickedCallBack;
import com.ralbetec.android.account.base.util.IpcHelper;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.util.GsonUtils;

import java.util.List;

/**
 * 账号中心：保存登录用户与宝宝信息，持有账号与支付服务的域名
 */
public final class BBAccountCenter {
    /**
     * Preference keys for the writers below, which store an empty string to mean "no data".
     */
    private static final String KEY_USER = "login_user_data";
    private static final String KEY_BABY = "baby_info_data";
    /** 单设备登录检查间隔（毫秒） */
    private static final long CHECK_ONLY_DEVICE_INTERVAL = 30 * 60 * 1000L;

    /**
     * Read only by isDebug, getHost and getPayHost, where it chooses between the debug and release
     * hosts.
     */
    private boolean debug;
    /**
     * All hosts start as "", and withSlash turns null or empty into "", so an unset host gives ""
     * rather than null.
     */
    private String debugHost = "";
    private String releaseHost = "";
    private String payDebugHost = "";
    private String payReleaseHost = "";
    private boolean checkOnlyDevice;
    private IKickedCallBack kickedCallBack;

    /**
     * Private, so Holder.INSTANCE is the only instance.
     */
    private BBAccountCenter() {
    }

    public static BBAccountCenter getDefault() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM loads this class on the first getDefault call, so the instance is created lazily and
     * exactly once.
     */
    private static class Holder {
        static final BBAccountCenter INSTANCE = new BBAccountCenter();
    }

    /**
     * @return the stored user as JSON, read in the process that owns it
     */
    public static String getUserBeanToStringForIPC() {
        return IpcHelper.getUserBeanToStringForIPC();
    }

    /**
     * @return the signed-in user, or null when nobody is signed in
     */
    public UserBean getUserBean() {
        // Returns null both when nothing is stored and when Gson cannot parse the JSON, so callers
        // cannot tell these two cases apart.
        String json = getUserBeanToStringForIPC();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, UserBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the signed-in user; null signs out (and forgets the baby list of the account).
     */
    public void updateUserInfo(UserBean userBean) {
        if (userBean == null) {
            SpUtil.getInstance().set(KEY_USER, "");
            SpUtil.getInstance().set(KEY_BABY, "");
        } else {
            // Replaces the whole stored user. The baby list is left as it is.
            SpUtil.getInstance().set(KEY_USER, GsonUtils.toJson(userBean));
        }
    }

    public List<BabyInfo> getBabyInfoList() {
        // Follows the same rule as getUserBean: empty or unparsable JSON gives null, not an empty
        // list.
        String json = IpcHelper.getBabyInfoToStringForIPC();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the List<BabyInfo> element type, so Gson
            // builds BabyInfo objects.
            return GsonUtils.fromJson(json, new TypeToken<List<BabyInfo>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public void updateBabyInfoInfo(List<BabyInfo> babyInfoList) {
        // A null list is stored as an empty string, the same value that updateUserInfo(null)
        // writes under KEY_BABY.
        SpUtil.getInstance().set(KEY_BABY, babyInfoList == null ? "" : GsonUtils.toJson(babyInfoList));
    }

    /**
     * Each setter returns this, so the settings can be set in one chained call.
     */
    public BBAccountCenter setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public BBAccountCenter setDebugHost(String debugHost) {
        this.debugHost = debugHost;
        return this;
    }

    public BBAccountCenter setReleaseHost(String releaseHost) {
        this.releaseHost = releaseHost;
        return this;
    }

    public BBAccountCenter setPayDebugHost(String payDebugHost) {
        this.payDebugHost = payDebugHost;
        return this;
    }

    public BBAccountCenter setPayReleaseHost(String payReleaseHost) {
        this.payReleaseHost = payReleaseHost;
        return this;
    }

    /**
     * @return the account service's base URL of the current build type, ending with a slash
     */
    public String getHost() {
        // Example: with debug true and debugHost "", the release host is used. With debug false,
        // debugHost is never used.
        return withSlash(debug && !TextUtils.isEmpty(debugHost) ? debugHost : releaseHost);
    }

    /**
     * @return the pay service's base URL of the current build type, ending with a slash
     */
    public String getPayHost() {
        return withSlash(debug && !TextUtils.isEmpty(payDebugHost) ? payDebugHost : payReleaseHost);
    }

    /**
     * Null or empty gives "". "h" becomes "h/". "h/" stays unchanged, so at most one slash is
     * added.
     */
    private static String withSlash(String host) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        return host.endsWith("/") ? host : host + "/";
    }

    public boolean isCheckOnlyDevice() {
        return checkOnlyDevice;
    }

    public BBAccountCenter setCheckOnlyDevice(boolean checkOnlyDevice) {
        this.checkOnlyDevice = checkOnlyDevice;
        return this;
    }

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is thirty minutes. It is a constant, so
     * setCheckOnlyDevice does not change it.
     */
    public long getCheckOnlyDeviceInterval() {
        return CHECK_ONLY_DEVICE_INTERVAL;
    }

    /**
     * Null until setKickedCallBack is called.
     */
    public IKickedCallBack getKickedCallBack() {
        return kickedCallBack;
    }

    public BBAccountCenter setKickedCallBack(IKickedCallBack kickedCallBack) {
        this.kickedCallBack = kickedCallBack;
        return this;
    }
}
