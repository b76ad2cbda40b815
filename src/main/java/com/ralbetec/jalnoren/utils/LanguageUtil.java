/*
 * Reads the top locale from the application resources' configuration, so the result follows the
 * app's current language and is not fixed at start-up.
 */
package com.ralbetec.jalnoren.utils;

import android.content.res.Configuration;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.Locale;

/**
 * The app's language as the keys of the server's per-language texts: the language code, with
 * "zht" for traditional Chinese.
 */
public class LanguageUtil {

    public static String getLanguage() {
        Configuration configuration = BBHelper.getAppContext().getResources().getConfiguration();
        Locale locale = configuration.getLocales().get(0);
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            // Traditional Chinese is detected from the Hant script or the TW, HK or MO region. For
            // example, zh-CN gives "zh", and zh-Hans-HK still gives "zht" because a region match
            // wins over the script.
            if ("Hant".equals(locale.getScript()) || "TW".equalsIgnoreCase(country)
                    || "HK".equalsIgnoreCase(country) || "MO".equalsIgnoreCase(country)) {
                return "zht";
            }
        }
        return language;
    }
}
