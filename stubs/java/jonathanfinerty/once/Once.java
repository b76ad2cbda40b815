// Stand-in for the Once library (jonathanfinerty.once); replaces the served 1.3.0, which lacks clearAndMarkDone, getCount and todayBeenDone.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Remembers when tagged actions were done. Each {@link #markDone(String)} records a time; the
 * queries look at those times. Times are kept in SharedPreferences once {@link #initialise}
 * has been given a context, and in memory until then.
 */
public final class Once {

    /** Done at any time since install. */
    public static final int THIS_APP_INSTALL = 0;
    /** Done since the current app version was first seen. */
    public static final int THIS_APP_VERSION = 1;
    /** Done since this process started. */
    public static final int THIS_APP_SESSION = 2;

    private static final String PREFS_NAME = "once_stand_in";
    private static final String VERSION_KEY = "__version__";
    private static final String VERSION_SINCE_KEY = "__version_since__";
    private static final String TAG_PREFIX = "tag:";

    private static final Map<String, List<Long>> doneTimes = new HashMap<>();
    private static final Set<String> sessionDone = new HashSet<>();
    private static SharedPreferences prefs;
    private static long versionSince = 0L;
    private static boolean triedCurrentApplication = false;

    private Once() {
    }

    public static synchronized void initialise(Context context) {
        if (context == null) {
            return;
        }
        prefs = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Persisted times are merged under the ones already recorded in memory.
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!e.getKey().startsWith(TAG_PREFIX) || !(e.getValue() instanceof String)) {
                continue;
            }
            String tag = e.getKey().substring(TAG_PREFIX.length());
            List<Long> stored = parse((String) e.getValue());
            List<Long> inMemory = doneTimes.get(tag);
            if (inMemory != null) {
                stored.addAll(inMemory);
            }
            doneTimes.put(tag, stored);
        }
        for (String tag : doneTimes.keySet()) {
            save(tag);
        }
        long versionCode = readVersionCode(context);
        if (prefs.getLong(VERSION_KEY, Long.MIN_VALUE) != versionCode) {
            prefs.edit().putLong(VERSION_KEY, versionCode)
                    .putLong(VERSION_SINCE_KEY, System.currentTimeMillis()).apply();
        }
        versionSince = prefs.getLong(VERSION_SINCE_KEY, 0L);
    }

    public static synchronized void markDone(String tag) {
        ensureInitialised();
        List<Long> times = doneTimes.get(tag);
        if (times == null) {
            times = new ArrayList<>();
            doneTimes.put(tag, times);
        }
        times.add(System.currentTimeMillis());
        sessionDone.add(tag);
        save(tag);
    }

    public static synchronized void clearDone(String tag) {
        ensureInitialised();
        doneTimes.remove(tag);
        sessionDone.remove(tag);
        if (prefs != null) {
            prefs.edit().remove(TAG_PREFIX + tag).apply();
        }
    }

    /** Forgets earlier times and records the action as done now. */
    public static synchronized void clearAndMarkDone(String tag) {
        clearDone(tag);
        markDone(tag);
    }

    /** Done at any time since install. */
    public static synchronized boolean beenDone(String tag) {
        return getCount(tag) > 0;
    }

    /**
     * With THIS_APP_INSTALL, THIS_APP_VERSION or THIS_APP_SESSION: done within that scope. Any
     * other value is read as a time window in milliseconds, since callers pass windows such as
     * 300 or 3000 as plain ints.
     */
    public static synchronized boolean beenDone(int scopeOrMillis, String tag) {
        switch (scopeOrMillis) {
            case THIS_APP_INSTALL:
                return beenDone(tag);
            case THIS_APP_VERSION:
                return doneSince(tag, versionSince);
            case THIS_APP_SESSION:
                return sessionDone.contains(tag);
            default:
                return beenDone((long) scopeOrMillis, tag);
        }
    }

    /** Done within the last {@code timeSpanMillis} milliseconds. */
    public static synchronized boolean beenDone(long timeSpanMillis, String tag) {
        return doneSince(tag, System.currentTimeMillis() - timeSpanMillis);
    }

    /** Whether the number of times done satisfies the checker, e.g. {@code Amount.moreThan(1)}. */
    public static synchronized boolean beenDone(String tag, CountChecker countChecker) {
        return countChecker.check(getCount(tag));
    }

    /** Done since the start of today, local time. */
    public static synchronized boolean todayBeenDone(String tag) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return doneSince(tag, c.getTimeInMillis());
    }

    /** How many times the action was marked done since it was last cleared. */
    public static synchronized int getCount(String tag) {
        ensureInitialised();
        List<Long> times = doneTimes.get(tag);
        return times == null ? 0 : times.size();
    }

    /** When the action was last done, or null if never. */
    public static synchronized Date lastDone(String tag) {
        ensureInitialised();
        List<Long> times = doneTimes.get(tag);
        if (times == null || times.isEmpty()) {
            return null;
        }
        long last = Long.MIN_VALUE;
        for (long t : times) {
            last = Math.max(last, t);
        }
        return new Date(last);
    }

    private static boolean doneSince(String tag, long since) {
        ensureInitialised();
        List<Long> times = doneTimes.get(tag);
        if (times == null) {
            return false;
        }
        for (long t : times) {
            if (t >= since) {
                return true;
            }
        }
        return false;
    }

    /** Without an explicit initialise call, the running application's context is used. */
    private static void ensureInitialised() {
        // The Once library itself needs initialise to run before its queries, but this stub lets
        // any call go ahead and looks up the context on its own.
        if (prefs != null || triedCurrentApplication) {
            return;
        }
        triedCurrentApplication = true;
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                initialise((Context) app);
            } else {
                triedCurrentApplication = false;
            }
        } catch (Exception ignored) {
            // No application yet: times stay in memory.
        }
    }

    private static void save(String tag) {
        if (prefs == null) {
            return;
        }
        List<Long> times = doneTimes.get(tag);
        StringBuilder sb = new StringBuilder();
        if (times != null) {
            for (long t : times) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(t);
            }
        }
        prefs.edit().putString(TAG_PREFIX + tag, sb.toString()).apply();
    }

    private static List<Long> parse(String value) {
        List<Long> times = new ArrayList<>();
        for (String part : value.split(",")) {
            try {
                if (!part.isEmpty()) {
                    times.add(Long.parseLong(part));
                }
            } catch (NumberFormatException ignored) {
                // A damaged entry is skipped.
            }
        }
        return times;
    }

    @SuppressWarnings("deprecation")
    private static long readVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0L;
        }
    }
}
