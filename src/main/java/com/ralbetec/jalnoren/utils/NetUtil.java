/*
 * Answers network questions from the application context's ConnectivityManager, first through the
 * active network's NetworkCapabilities and, when those give no answer, through the older
 * NetworkInfo. Every call queries the system again. Any exception from the system service becomes
 * null and so a false or no-network answer. isUseTraffic, getNetString and getNetworkType build on
 * isNetActive and isWiFiActive, so their answers agree.
 */
package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.jalnoren.aiolos.util.NetworkUtils2;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * The state of the device's network connection.
 */
public class NetUtil {
    public static final String NET_NONE = "无网络";
    public static final String NET_MOBILE = "数据网络";
    public static final String NET_WIFI = "WIFI";

    private static ConnectivityManager manager() {
        try {
            return (ConnectivityManager) BBHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            return null;
        }
    }

    private static NetworkCapabilities capabilities() {
        try {
            ConnectivityManager cm = manager();
            if (cm == null) {
                return null;
            }
            Network network = cm.getActiveNetwork();
            return network == null ? null : cm.getNetworkCapabilities(network);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The active network as the older NetworkInfo, for systems that give no capabilities.
     */
    @SuppressWarnings("deprecation")
    private static NetworkInfo activeInfo() {
        try {
            ConnectivityManager cm = manager();
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True when either the network's capabilities or its older NetworkInfo say it is connected.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetActive() {
        NetworkCapabilities nc = capabilities();
        // The INTERNET capability only says the network claims internet access; when it is absent,
        // a connected NetworkInfo still counts as active.
        if (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return true;
        }
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    /**
     * @param realTime asks for the state as of now; the state is never cached, so every call is
     *                 a fresh check
     */
    public static boolean isNetActive(boolean realTime) {
        return isNetActive();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWiFiActive() {
        NetworkCapabilities nc = capabilities();
        // Ethernet counts as Wi-Fi here, so a wired connection is never reported as mobile data.
        if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
            return true;
        }
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected()
                && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    /**
     * True when the connection is over mobile data.
     */
    @SuppressWarnings("deprecation")
    public static boolean isUseTraffic() {
        // Mobile data requires a connection that is not Wi-Fi or Ethernet, confirmed by a cellular
        // transport or a TYPE_MOBILE NetworkInfo.
        if (!isNetActive() || isWiFiActive()) {
            return false;
        }
        NetworkCapabilities nc = capabilities();
        if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return true;
        }
        NetworkInfo info = activeInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * "无网络" (none), "数据网络" (mobile data) or "WIFI".
     */
    public static String getNetString() {
        if (!isNetActive()) {
            return NET_NONE;
        }
        // Anything connected but not confirmed as mobile data is reported as WIFI, including
        // Ethernet and transports that neither check recognises.
        if (isUseTraffic()) {
            return NET_MOBILE;
        }
        return NET_WIFI;
    }

    /**
     * The network generation, e.g. "WiFi", "4G", "5G", or "未知" when unknown.
     */
    public static String getNetworkType() {
        // With no connection this returns the same NET_NONE text as getNetString.
        if (!isNetActive()) {
            return NET_NONE;
        }
        return NetworkUtils2.getNetworkType(BBHelper.getAppContext());
    }
}
