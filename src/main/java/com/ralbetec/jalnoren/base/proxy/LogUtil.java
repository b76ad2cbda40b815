/*
 * Formats messages and writes them to android.util.Log. The one-string static methods print under
 * a fixed default tag, the tag-and-parts methods join their parts with spaces, and the factory
 * methods return a new Printer whose tags, border and JSON mode then shape a message. Every path
 * ends in the private print(int, String, String), and every part is turned into text by toText, so
 * the same rules apply everywhere.
 */
package com.ralbetec.jalnoren.base.proxy;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.ralbetec.jalnoren.base.log.ILogMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Logging over android.util.Log. The static methods print at once; the chained form
 * (printBorder(), json(), ad(), addTags(...)) builds a {@link Printer} that frames, formats or
 * tags the message before printing it.
 */
public class LogUtil {
    /**
     * Used when a tag is null or empty, and by the one-argument methods.
     */
    private static final String DEFAULT_TAG = "LogUtil";

    // ---------- plain messages ----------

    public static void v(String message) {
        print(Log.VERBOSE, DEFAULT_TAG, message);
    }

    public static void d(String message) {
        print(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void i(String message) {
        print(Log.INFO, DEFAULT_TAG, message);
    }

    public static void w(String message) {
        print(Log.WARN, DEFAULT_TAG, message);
    }

    public static void e(String message) {
        print(Log.ERROR, DEFAULT_TAG, message);
    }

    public static void e(Throwable throwable) {
        // A null throwable prints the text "null"; otherwise the full stack trace is printed.
        print(Log.ERROR, DEFAULT_TAG, throwable == null ? "null" : Log.getStackTraceString(throwable));
    }

    // ---------- tag and message parts ----------

    public static void v(String tag, Object... messages) {
        // Parts are space-separated, e.g. v("Net", "code", 404, null) prints "code 404 null".
        print(Log.VERBOSE, tag, join(messages, false));
    }

    public static void d(String tag, Object... messages) {
        print(Log.DEBUG, tag, join(messages, false));
    }

    public static void i(String tag, Object... messages) {
        print(Log.INFO, tag, join(messages, false));
    }

    public static void w(String tag, Object... messages) {
        print(Log.WARN, tag, join(messages, false));
    }

    public static void e(String tag, Object... messages) {
        print(Log.ERROR, tag, join(messages, false));
    }

    /**
     * Prints an object as formatted JSON.
     */
    public static void json(String tag, Object obj) {
        // Prints at once at DEBUG level under the given tag, pretty-printing objects that are not
        // simple values.
        new Printer().json(tag, obj);
    }

    // ---------- chained printers ----------

    public static Printer printBorder() {
        return new Printer().printBorder();
    }

    public static Printer json() {
        return new Printer().json();
    }

    public static Printer addTags(String... tags) {
        return new Printer().addTags(tags);
    }

    public static Printer ad() {
        // The Printer's own tag "AD" is used only by log(), while the tag list adds an "[AD]"
        // prefix to the text.
        return new Printer("AD").addTags("AD");
    }

    public static Printer ad_Splash() {
        // Both tags go into the prefix, giving "[AD, Splash] " before the message.
        return new Printer("AD_Splash").addTags("AD", "Splash");
    }

    public static Printer aiolos() {
        return new Printer("Aiolos").addTags("Aiolos");
    }

    public static Printer initialize() {
        return new Printer("Initialize").addTags("Initialize");
    }

    /**
     * A message being prepared: tags, an optional border and JSON formatting of its parts.
     */
    public static class Printer {
        /**
         * Tags kept in insertion order with no duplicates or empty entries; they become a prefix
         * of the text, not the Log tag.
         */
        private final List<String> tags = new ArrayList<>();
        /**
         * Log tag used only by log(); the other methods take a tag on each call.
         */
        private final String defaultTag;
        private boolean border;
        private boolean asJson;

        Printer() {
            this(DEFAULT_TAG);
        }

        Printer(String defaultTag) {
            this.defaultTag = defaultTag;
        }

        public Printer addTags(String... newTags) {
            if (newTags != null) {
                for (String tag : newTags) {
                    // Duplicates are skipped, so addTags("AD") on a printer from ad() still leaves
                    // one "AD".
                    if (!TextUtils.isEmpty(tag) && !tags.contains(tag)) {
                        tags.add(tag);
                    }
                }
            }
            return this;
        }

        public Printer printBorder() {
            border = true;
            return this;
        }

        public Printer json() {
            asJson = true;
            return this;
        }

        /**
         * Prints the parts under this printer's own tag.
         */
        public void log(Object... messages) {
            // log() always prints at DEBUG level.
            print(Log.DEBUG, defaultTag, messages);
        }

        public void json(String tag, Object obj) {
            // Sets JSON mode on this printer for good, so later calls on the same Printer also
            // pretty-print non-simple parts.
            asJson = true;
            print(Log.DEBUG, tag, new Object[]{obj});
        }

        public void v(String tag, Object... messages) {
            print(Log.VERBOSE, tag, messages);
        }

        public void d(String tag, Object... messages) {
            print(Log.DEBUG, tag, messages);
        }

        public void i(String tag, Object... messages) {
            print(Log.INFO, tag, messages);
        }

        public void w(String tag, Object... messages) {
            print(Log.WARN, tag, messages);
        }

        public void e(String tag, Object... messages) {
            print(Log.ERROR, tag, messages);
        }

        private void print(int priority, String tag, Object[] messages) {
            StringBuilder sb = new StringBuilder();
            if (!tags.isEmpty()) {
                // List.toString gives the bracketed form, e.g. tags AD and Splash produce "[AD,
                // Splash] " ahead of the body.
                sb.append(tags).append(' ');
            }
            String body = join(messages, asJson);
            // With a border the body starts on a new line between two rule lines, leaving the tag
            // prefix alone on the first line.
            if (border) {
                String line = "────────────────────────────────────────";
                sb.append('\n').append(line).append('\n').append(body).append('\n').append(line);
            } else {
                sb.append(body);
            }
            LogUtil.print(priority, tag, sb.toString());
        }
    }

    // ---------- helpers ----------

    private static String join(Object[] messages, boolean asJson) {
        // A null parts array prints as the text "null".
        if (messages == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        // In JSON mode parts are joined with newlines so each pretty-printed object starts on its
        // own line; otherwise they are joined with single spaces.
        for (int i = 0; i < messages.length; i++) {
            if (i > 0) {
                sb.append(asJson ? "\n" : " ");
            }
            sb.append(toText(messages[i], asJson));
        }
        return sb.toString();
    }

    private static String toText(Object obj, boolean asJson) {
        if (obj == null) {
            return "null";
        }
        // Lazy messages are built only here, throwables print their stack trace, and strings,
        // numbers and booleans use toString with no JSON formatting even in JSON mode.
        if (obj instanceof ILogMessage) {
            return String.valueOf(((ILogMessage) obj).getMessage());
        }
        if (obj instanceof Throwable) {
            return Log.getStackTraceString((Throwable) obj);
        }
        if (obj instanceof CharSequence || obj instanceof Number || obj instanceof Boolean) {
            return obj.toString();
        }
        // Object arrays print element by element; primitive arrays such as int[] skip this and go
        // to Gson in JSON mode, or to their default toString otherwise.
        if (obj instanceof Object[]) {
            return Arrays.toString((Object[]) obj);
        }
        if (asJson) {
            try {
                // A new pretty-printing Gson is built on each call, and any failure, errors
                // included since Throwable is caught, falls back to String.valueOf.
                return new GsonBuilder().setPrettyPrinting().create().toJson(obj);
            } catch (Throwable ignored) {
                // falls back to toString below
            }
        }
        return String.valueOf(obj);
    }

    private static void print(int priority, String tag, String message) {
        // No level or build-type filter is applied here, so every call reaches Log.println.
        if (TextUtils.isEmpty(tag)) {
            tag = DEFAULT_TAG;
        }
        Log.println(priority, tag, message == null ? "null" : message);
    }

}
