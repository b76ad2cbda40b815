/*
 * Decides whether the consent flow applies by matching a two-letter country code against a fixed
 * set, and both public methods work out the code afresh on each call. The code comes from
 * telephony when it is available and from the system locale otherwise. It is then upper-cased so
 * that it matches the form used in the set.
 */
package com.jalnoren.helper;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Country checks for the consent (UMP) flow: the EEA, the United Kingdom and Switzerland.
 */
public class LocaleHelper {

    private static final String TAG = "LocaleHelper";

    private static final Set<String> UMP_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO",
            "GB", "CH"));

    /**
     * Whether the device's country is one where the consent flow applies. The SIM country is
     * taken first, then the network country, then the system locale.
     */
    public static boolean checkCountry() {
        return UMP_COUNTRIES.contains(getCountry());
    }

    public static void printEnableCountry() {
        LogUtil.d(TAG, "当前国家：" + getCountry() + "，适用UMP的国家：" + UMP_COUNTRIES);
    }

    private static String getCountry() {
        String country = null;
        // Any telephony failure is logged and treated as no result, so the locale fallback below
        // still runs.
        try {
            TelephonyManager tm = (TelephonyManager) App.get().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                country = tm.getSimCountryIso();
                // An empty SIM country, as on a device without a SIM, moves on to the network
                // country.
                if (TextUtils.isEmpty(country)) {
                    country = tm.getNetworkCountryIso();
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        // Covers both an empty telephony result and a thrown exception.
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Telephony returns lower-case codes, so "de" becomes "DE" and matches the set. Locale.US
        // keeps the upper-casing stable under locales such as Turkish. A null becomes "", which is
        // never in the set.
        return country == null ? "" : country.toUpperCase(Locale.US);
    }
}
