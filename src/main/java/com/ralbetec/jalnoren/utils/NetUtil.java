package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.jalnoren.aiolos.util.NetworkUtils2;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * The state of the device's network connection.
 */
public class NetUtil {
    public static final String NET_NONE = "无网络";
    public static final String NET_MOBILE = "数据网络";
    public static final String NET_WIFI = "WIFI";

    private static NetworkCapabilities capabilities() {
        try {
            ConnectivityManager cm = (ConnectivityManager) BBHelper.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }
            Network network = cm.getActiveNetwork();
            return network == null ? null : cm.getNetworkCapabilities(network);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetActive() {
        NetworkCapabilities nc = capabilities();
        return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * @param validated also require that the system has checked the connection reaches the internet
     */
    public static boolean isNetActive(boolean validated) {
        if (!validated) {
            return isNetActive();
        }
        NetworkCapabilities nc = capabilities();
        return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public static boolean isWiFiActive() {
        NetworkCapabilities nc = capabilities();
        return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    /**
     * True when the connection is over mobile data.
     */
    public static boolean isUseTraffic() {
        NetworkCapabilities nc = capabilities();
        return nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && !nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * "无网络" (none), "数据网络" (mobile data) or "WIFI".
     */
    public static String getNetString() {
        if (!isNetActive()) {
            return NET_NONE;
        }
        if (isUseTraffic()) {
            return NET_MOBILE;
        }
        return NET_WIFI;
    }

    /**
     * The network generation, e.g. "WiFi", "4G", "5G", or "未知" when unknown.
     */
    public static String getNetworkType() {
        if (!isNetActive()) {
            return NET_NONE;
        }
        return NetworkUtils2.getNetworkType(BBHelper.getAppContext());
    }
}
