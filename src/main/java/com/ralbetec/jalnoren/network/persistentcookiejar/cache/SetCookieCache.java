/*
 * Holds cookies keyed by keyOf in an insertion-ordered map guarded by the cache's monitor; addAll
 * replaces same-key cookies, and iteration walks a snapshot whose remove deletes from the live
 * map.
 */
package com.ralbetec.jalnoren.network.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * In-memory cookies, one per name, domain and path; a newer cookie replaces an older one.
 */
public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static String keyOf(Cookie cookie) {
        // The key is the scheme picked by the secure flag, then ://, domain, path, a | and the
        // name; the persistor reuses it as its preference key and splits it at the last |.
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(keyOf(cookie), cookie);
        }
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        // Copying under the lock lets callers iterate without holding it while other threads keep
        // adding cookies.
        List<Cookie> copy = new ArrayList<>(cookies.values());
        return new Iterator<Cookie>() {
            private final Iterator<Cookie> it = copy.iterator();
            private Cookie current;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Cookie next() {
                current = it.next();
                return current;
            }

            @Override
            public void remove() {
                synchronized (SetCookieCache.this) {
                    cookies.remove(keyOf(current));
                }
            }
        };
    }
}
