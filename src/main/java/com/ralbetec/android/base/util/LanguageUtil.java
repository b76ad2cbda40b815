/*
 * Reads language and network facts for requests, each through the application context in BBHelper:
 * the shared language key, the app's current locale as a tag, and the SIM operator code.
 */
package com.ralbetec.android.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.Locale;

/**
 * SDK-side language facts: the app's language key (shared with
 * {@link com.ralbetec.jalnoren.utils.LanguageUtil}), its locale tag for request headers, and the
 * mobile network code.
 */
public class LanguageUtil {

    /** The language key, e.g. "zh", "zht", "en". */
    public static String getLanguage() {
        return com.ralbetec.jalnoren.utils.LanguageUtil.getLanguage();
    }

    /** The app's locale as a language tag, e.g. "zh-CN". */
    public static String getAppLanguage() {
        Configuration configuration = BBHelper.getAppContext().getResources().getConfiguration();
        // Only the first, preferred locale counts; an empty list gives null here and so an empty
        // tag.
        Locale locale = configuration.getLocales().get(0);
        return locale == null ? "" : locale.toLanguageTag();
    }

    /** Value of the Accept-Language header: the app's locale tag. */
    public static String getAcceptAppLanguage() {
        return getAppLanguage();
    }

    /** The network operator (MCC and MNC digits) of the SIM in use, or "". */
    public static String getMNC() {
        TelephonyManager tm = (TelephonyManager) BBHelper.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Both a missing telephony service and a null operator become an empty string, so callers
        // never get null. Otherwise the result is the MCC followed by the MNC, five or six digits.
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null ? "" : operator;
    }
}
