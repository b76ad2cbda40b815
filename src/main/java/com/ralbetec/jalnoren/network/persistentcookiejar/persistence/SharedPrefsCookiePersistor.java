/*
 * Stores each persistent cookie as one private preference string, keyed by SetCookieCache.keyOf
 * and valued with the cookie's Set-Cookie text, and rebuilds cookies from those entries when
 * loading.
 */
package com.ralbetec.jalnoren.network.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.network.persistentcookiejar.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps persistent cookies in shared preferences, as Set-Cookie text keyed by URL and name.
 */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            String key = entry.getKey();
            // The part before the last | is parsed as the URL the cookie text is resolved against;
            // keys with no prefix, unparsable URLs and non-string values are skipped.
            int split = key.lastIndexOf('|');
            HttpUrl url = split > 0 ? HttpUrl.parse(key.substring(0, split)) : null;
            if (url == null || !(entry.getValue() instanceof String)) {
                continue;
            }
            // Entries Cookie.parse rejects are dropped; expired ones are still returned here and
            // the jar prunes them on its next load.
            Cookie cookie = Cookie.parse(url, (String) entry.getValue());
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(SetCookieCache.keyOf(cookie), cookie.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this never blocks on storage.
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(SetCookieCache.keyOf(cookie));
        }
        editor.apply();
    }
}
