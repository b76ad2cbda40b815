/*
 * Sorts the active connection into a label ("WiFi", "2G" to "5G", "其他") or a numeric code string,
 * and checks whether any network is available. getNetworkType first uses NetworkCapabilities on
 * API 24+, reading the cellular type from TelephonyManager when READ_PHONE_STATE is granted. It
 * falls back to the older NetworkInfo API whenever no type code was found. An LTE code goes to
 * detect5GState, which searches the ServiceState text for NR markers. getNetworkTypeCode maps the
 * label to "1" through "5", or "0" for anything else.
 */
package com.jalnoren.aiolos.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralbetec.android.util.ReflectUtils;

/*
 * 网络工具
 */
public class NetworkUtils2 {

    /*
     * 获取当前用户使用的网络类型
     *
     * @return 网络类型
     */
    public static String getNetworkType(Context context) {
        // Returned only when an exception is caught; every other path ends in a concrete label,
        // and unmatched codes, including 0, fall to "其他".
        String netType = "未知";
        // 0 is TelephonyManager.NETWORK_TYPE_UNKNOWN; if it is still 0 after the capability
        // checks, the NetworkInfo fallback below runs.
        int netCode = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= 24) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            return "WiFi";
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            // Without the permission netCode stays 0, so a cellular link is
                            // classified from getActiveNetworkInfo().getSubtype() below.
                            if (telephonyManager != null && PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                                    netCode = telephonyManager.getDataNetworkType();
                                } else {
                                    netCode = telephonyManager.getNetworkType();
                                }
                                // Only an LTE code is checked further; detect5GState returns
                                // NETWORK_TYPE_NR when the service state shows NR, otherwise the
                                // same LTE code.
                                if (netCode == TelephonyManager.NETWORK_TYPE_LTE) {
                                    netCode = detect5GState(context, netCode);
                                }
                            }
                        }
                    }
                }
            }

            // Also reached below API 24, when the active network is neither WiFi nor cellular, or
            // when the cellular type could not be read.
            if (netCode == 0) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return "WiFi";
                    } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // The subtype uses the same NETWORK_TYPE_* values, so the mapping below
                        // handles both sources alike.
                        netCode = activeNetworkInfo.getSubtype();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return netType;
        }

        // For example, HSPAP gives "3G", while a 0 left by a denied permission and a non-mobile
        // NetworkInfo gives "其他".
        if (netCode == TelephonyManager.NETWORK_TYPE_LTE) {
            netType = "4G";
        } else if (netCode == TelephonyManager.NETWORK_TYPE_NR) {
            netType = "5G";
        } else if (netCode == TelephonyManager.NETWORK_TYPE_HSDPA
                || netCode == TelephonyManager.NETWORK_TYPE_EVDO_A
                || netCode == TelephonyManager.NETWORK_TYPE_UMTS
                || netCode == TelephonyManager.NETWORK_TYPE_EVDO_0
                || netCode == TelephonyManager.NETWORK_TYPE_HSPA
                || netCode == TelephonyManager.NETWORK_TYPE_HSUPA
                || netCode == TelephonyManager.NETWORK_TYPE_EVDO_B
                || netCode == TelephonyManager.NETWORK_TYPE_EHRPD
                || netCode == TelephonyManager.NETWORK_TYPE_HSPAP) {
            netType = "3G";
        } else if (netCode == TelephonyManager.NETWORK_TYPE_GPRS
                || netCode == TelephonyManager.NETWORK_TYPE_EDGE
                || netCode == TelephonyManager.NETWORK_TYPE_CDMA
                || netCode == TelephonyManager.NETWORK_TYPE_1xRTT
                || netCode == TelephonyManager.NETWORK_TYPE_IDEN) {
            netType = "2G";
        } else {
            netType = "其他";
        }

        return netType;
    }

    /*
     * 获取当前用户使用的网络类型
     *
     * @return 网络类型代码
     */
    public static String getNetworkTypeCode(Context context) {
        String netCode = "0";
        String netType = getNetworkType(context);
        // Labels not listed here, "其他" and "未知", keep "0"; for example "WiFi" gives "1" and "4G"
        // gives "4".
        switch (netType) {
            case "WiFi":
                netCode = "1";
                break;
            case "2G":
                netCode = "2";
                break;
            case "3G":
                netCode = "3";
                break;
            case "4G":
                netCode = "4";
                break;
            case "5G":
                netCode = "5";
                break;
            default:
                break;
        }
        return netCode;
    }

    /*
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false for a null context, a missing service or no active network; otherwise it
        // reports isAvailable of the active NetworkInfo.
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /*
     * 检测是否是 5G 网络
     */
    private static int detect5GState(Context context, int netCode) {
        // Below API 29 or without READ_PHONE_STATE the given code comes back unchanged; any
        // failure during the lookup, including reflection errors, is printed and also leaves it
        // unchanged.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        ServiceState serviceState = null;
                        // For a default data subscription the state is read through
                        // getServiceStateForSubscriber, called by reflection; when the id is -1 or
                        // that call yields no ServiceState, plain getServiceState is used.
                        int vSimSubId = getDefaultDataSubId();
                        if (vSimSubId == -1) {
                            serviceState = telephonyManager.getServiceState();
                        } else {
                            Object stateInfo = ReflectUtils.invokeMethod(telephonyManager, "android.telephony.TelephonyManager", "getServiceStateForSubscriber", new Class[]{int.class}, vSimSubId);
                            if (stateInfo instanceof ServiceState) {
                                serviceState = (ServiceState) stateInfo;
                            }
                            if (serviceState == null) {
                                serviceState = telephonyManager.getServiceState();
                            }
                        }
                        if (serviceState != null && isNrConnected(serviceState.toString())) {
                            netCode = TelephonyManager.NETWORK_TYPE_NR;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netCode;
    }

    /*
     * 获取默认数据卡的 subId，低版本返回 -1
     */
    private static int getDefaultDataSubId() {
        // SubscriptionManager.INVALID_SUBSCRIPTION_ID is also -1, so "no default data
        // subscription" and "API below 24" take the same path in detect5GState.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return SubscriptionManager.getDefaultDataSubscriptionId();
        } else {
            return -1;
        }
    }

    /*
     * 判断是否连接上 5G 网络
     */
    private static boolean isNrConnected(String serviceStateDes) {
        // Null or empty text returns false; otherwise the text must contain
        // "nrState=NOT_RESTRICTED" or "nrState=CONNECTED", so text holding "nrState=NONE" returns
        // false.
        return !TextUtils.isEmpty(serviceStateDes)
                && (serviceStateDes.contains("nrState=NOT_RESTRICTED") || serviceStateDes.contains("nrState=CONNECTED"));
    }
}
